/*
 * Holds a chart viewport: content size, an inset content rect, and scale and translation limits
 * that any touch matrix is clamped to. contentWidth and contentHeight must be set before setRect,
 * whose right and bottom are insets from them.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewModel2 {
   public final Matrix matrix = new Matrix();

   public final RectF rect = new RectF();

   public float contentWidth = 0.0F;

   public float contentHeight = 0.0F;

   public float minScaleY = 1.0F;

   public float maxScaleY = Float.MAX_VALUE;
   public float minScaleX = 1.0F;
   public float maxScaleX = Float.MAX_VALUE;
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;

   public float transX = 0.0F;
   public float maxTransX = 0.0F;
   public float maxTransY = 0.0F;
   public final float[] matrixValues = new float[9];
   public final Matrix tmpMatrix = new Matrix();
   public final float[] valuesBuffer = new float[9];

   public final float getRectWidth() {
      return this.rect.width();
   }

   public final boolean isWidthFitted() {
      // True when the scale is not above the minimum and that minimum is at most 1.
      return !(this.scaleX > this.minScaleX) && !(this.minScaleX > 1.0F);
   }

   public final boolean isHeightFitted() {
      return !(this.scaleY > this.minScaleY) && !(this.minScaleY > 1.0F);
   }

   public final boolean isAtBottom(float y) {
      // Truncates y to two decimals first, so 10.456 is compared as 10.45.
      return this.rect.bottom >= (float)((int)(y * 100.0F)) / 100.0F;
   }

   public final boolean isAtLeft(float x) {
      return this.rect.left <= x + 1.0F;
   }

   public final boolean isAtRight(float x) {
      // Truncates like isAtBottom, then allows 1 unit of slack, as isAtLeft does.
      return this.rect.right >= (float)((int)(x * 100.0F)) / 100.0F - 1.0F;
   }

   public final boolean isAtTop(float y) {
      return this.rect.top <= y;
   }

   public final boolean isHorizontallyInside(float x) {
      return this.isAtLeft(x) && this.isAtRight(x);
   }

   public final boolean isVerticallyInside(float y) {
      return this.isAtTop(y) && this.isAtBottom(y);
   }

   public final void applyBounds(Matrix matrix, RectF content) {
      float[] matrixValues = this.valuesBuffer;
      matrix.getValues(matrixValues);
      float transX = matrixValues[Matrix.MTRANS_X];
      float scaleX = matrixValues[Matrix.MSCALE_X];
      float transY = matrixValues[Matrix.MTRANS_Y];
      float scaleY = matrixValues[Matrix.MSCALE_Y];
      // Scales are clamped to their min and max; a scaleX of 0.5 with minScaleX 1 becomes 1.
      this.scaleX = Math.min(Math.max(this.minScaleX, scaleX), this.maxScaleX);
      this.scaleY = Math.min(Math.max(this.minScaleY, scaleY), this.maxScaleY);
      float widthLocal = 0.0F;
      float heightLocal = 0.0F;
      if (content != null) {
         widthLocal = content.width();
         heightLocal = content.height();
      }

      // With scaleX 2, width 100 and maxTransX 0, transX is held to the range -100 to 0, so the
      // zoomed content cannot scroll past its edges.
      this.transX = Math.min(Math.max(transX, (this.scaleX - 1.0F) * -widthLocal - this.maxTransX), this.maxTransX);
      // Y uses the mirrored range from -maxTransY to (scaleY - 1) * height + maxTransY; scaleY 2
      // and height 100 allow 0 to 100.
      transY = Math.max(Math.min(transY, (this.scaleY - 1.0F) * heightLocal + this.maxTransY), -this.maxTransY);
      matrixValues[Matrix.MTRANS_X] = this.transX;
      matrixValues[Matrix.MSCALE_X] = this.scaleX;
      matrixValues[Matrix.MTRANS_Y] = transY;
      matrixValues[Matrix.MSCALE_Y] = this.scaleY;
      matrix.setValues(matrixValues);
   }

   public final float getVerticalSpace() {
      return this.contentHeight - this.rect.bottom;
   }

   public final void setMatrixWithBounds(Matrix newMatrix, View view, boolean invalidate) {
      Matrix target = this.matrix;
      target.set(newMatrix);
      this.applyBounds(target, this.rect);
      if (invalidate) {
         view.invalidate();
      }

      // Copies the clamped values back, so the caller's matrix matches the stored one.
      newMatrix.set(target);
   }

   public final void setRect(float left, float top, float right, float bottom) {
      this.rect.set(left, top, this.contentWidth - right, this.contentHeight - bottom);
   }

   public final void setMinScaleX(float scale) {
      if (scale < 1.0F) {
         scale = 1.0F;
      }

      this.minScaleX = scale;
      this.applyBounds(this.matrix, this.rect);
   }

   public final void setMinScaleY(float scale) {
      if (scale < 1.0F) {
         scale = 1.0F;
      }

      this.minScaleY = scale;
      this.applyBounds(this.matrix, this.rect);
   }
}
