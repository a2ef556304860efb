/*
 * PhotoView used as the icon crop editor. While it has no drawable it paints a stub icon over its
 * whole area; once a bitmap is set it becomes zoomable and draws the image overlaid with thirds
 * grid lines and an L-shaped mark at each corner. Sizes are given in dp and converted with dpToPx,
 * so strokes and corner lengths scale with screen density.
 */
package com.mellabex.costtrack.android.data.category.customicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import com.mellabex.costtrack.android.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.LinkedHashMap;


public final class CustomPhotoView extends PhotoView {

	/**
	 * White at alpha 102 (40%) with a 1dp stroke, for the thirds lines.
	 */
	public final Paint gridPaint;
	/**
	 * Same colour and alpha as gridPaint but an 8dp stroke, for the corner marks.
	 */
	public final Paint borderPaint;
	/**
	 * 24dp in px: how far each corner mark runs along an edge.
	 */
	public final float cornerLength;
	/**
	 * 4dp in px: one arm of each corner mark stops this far short of the corner.
	 */
	public final float cornerInset;
	/**
	 * May be null; onDraw checks it before using it.
	 */
	public final Drawable stubDrawable;

	public CustomPhotoView(Context context) {
		this(context, null);
	}

	public CustomPhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new LinkedHashMap();
		Paint paint = new Paint();
		paint.setColor(-1);
		paint.setStrokeWidth(this.dpToPx(1.0F));
		paint.setAlpha(102);
		this.gridPaint = paint;
		Paint cornerPaint = new Paint();
		cornerPaint.setColor(-1);
		cornerPaint.setStrokeWidth(this.dpToPx(8.0F));
		cornerPaint.setAlpha(102);
		this.borderPaint = cornerPaint;
		this.cornerLength = this.dpToPx(24.0F);
		this.cornerInset = this.dpToPx(4.0F);
		this.stubDrawable = ContextCompat.getDrawable(context, R.drawable.ic_stub_category_icon);
		// Zoom stays off until setImageBitmap supplies an image, so the stub cannot be pinched.
		this.setZoomable(false);
	}

	/**
	 * densityDpi / 160 gives px per dp, e.g. at 480 dpi 24dp becomes 24 * 480 / 160 = 72px; the
	 * multiply happens in float, so nothing is truncated.
	 */
	public float dpToPx(float dp) {
		return dp * this.getContext().getResources().getDisplayMetrics().densityDpi / 160;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		this.setZoomable(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Without a drawable only the stub is painted; the grid and corners appear only over an
		// image.
		if(this.getDrawable() != null){
			super.onDraw(canvas);
			// grid lines use integer division, as the thirds are computed in pixels
			float startX2 = (float) (this.getWidth() / 3);
			float stopY2 = (float) (this.getWidth() / 3);
			float stopY = (float) this.getHeight();
			Paint paint = this.gridPaint;
			canvas.drawLine(startX2, 0.0F, stopY2, stopY, paint);
			// Second vertical line at two thirds of the width: a width of 1000 gives 2000 / 3 =
			// 666.
			float startX3 = (float) (this.getWidth() * 2 / 3);
			float stopX3 = (float) (this.getWidth() * 2 / 3);
			stopY2 = (float) this.getHeight();
			paint = this.gridPaint;
			canvas.drawLine(startX3, 0.0F, stopX3, stopY2, paint);
			startX2 = 0.0F;
			// Horizontal lines at one and two thirds of the height.
			stopY2 = (float) (this.getHeight() / 3);
			stopY = (float) this.getWidth();
			startX3 = (float) (this.getHeight() / 3);
			paint = this.gridPaint;
			canvas.drawLine(startX2, stopY2, stopY, startX3, paint);
			startX2 = 0.0F;
			stopY2 = (float) (this.getHeight() * 2 / 3);
			stopY = (float) this.getWidth();
			startX3 = (float) (this.getHeight() * 2 / 3);
			paint = this.gridPaint;
			canvas.drawLine(startX2, stopY2, stopY, startX3, paint);
			startX2 = 0.0F;
			stopY2 = (float) (this.getHeight() * 2 / 3);
			stopY = (float) this.getWidth();
			startX3 = (float) (this.getHeight() * 2 / 3);
			paint = this.gridPaint;
			canvas.drawLine(startX2, stopY2, stopY, startX3, paint);
			// Top-left corner: a horizontal arm along y = 0 and a vertical arm along x = 0.
			float startX = 0.0F;
			float startY = 0.0F;
			float stopX = this.dpToPx(24.0F);
			stopY = 0.0F;
			Paint cornerPaint = this.borderPaint;
			canvas.drawLine(startX, startY, stopX, stopY, cornerPaint);
			startX = 0.0F;
			cornerPaint = this.borderPaint;
			// dpToPx(4) and dpToPx(24) give the same values as cornerInset and cornerLength.
			canvas.drawLine(startX, this.dpToPx(4.0F), 0.0F, this.dpToPx(24.0F), cornerPaint);
			startX = 0.0F;
			// Bottom-left corner: a vertical arm rising from the bottom edge, then a horizontal
			// arm along y = height from cornerInset to cornerLength.
			startY = (float) this.getHeight() - this.cornerLength;
			stopX = 0.0F;
			stopY = (float) this.getHeight();
			cornerPaint = this.borderPaint;
			canvas.drawLine(startX, startY, stopX, stopY, cornerPaint);
			cornerPaint = this.borderPaint;
			canvas.drawLine(this.cornerInset, (float) this.getHeight(), this.cornerLength, (float) this.getHeight(), cornerPaint);
			cornerPaint = this.borderPaint;
			// Top-right corner: a horizontal arm ending at the right edge, then a vertical arm
			// along x = width.
			canvas.drawLine((float) this.getWidth() - this.cornerLength, 0.0F, (float) this.getWidth(), 0.0F, cornerPaint);
			cornerPaint = this.borderPaint;
			canvas.drawLine((float) this.getWidth(), this.cornerInset, (float) this.getWidth(), this.cornerLength, cornerPaint);
			// Bottom-right corner; its horizontal arm stops cornerInset short of the right edge.
			startX = (float) this.getWidth();
			startY = (float) this.getHeight() - this.cornerLength;
			stopX = (float) this.getWidth();
			stopY = (float) this.getHeight();
			cornerPaint = this.borderPaint;
			canvas.drawLine(startX, startY, stopX, stopY, cornerPaint);
			cornerPaint = this.borderPaint;
			canvas.drawLine((float) this.getWidth() - this.cornerLength, (float) this.getHeight(), (float) this.getWidth() - this.cornerInset, (float) this.getHeight(), cornerPaint);
		} else {
			Drawable drawable = this.stubDrawable;
			if(drawable != null){
				// Bounds are reset on every draw so the stub follows the current view size.
				drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
			}
			if(drawable != null){
				drawable.draw(canvas);
			}
		}

	}
}
