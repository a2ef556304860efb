/*
 * PhotoView calls this whenever the editor's matrix changes. It copies that matrix into one reused
 * Matrix, scales it to the preview's size and applies it to the preview.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

/**
 * Keeps the preview showing the same crop as the editor: the editor's image matrix, scaled by the
 * preview-to-editor size ratio.
 */
public final class MatrixChangeListener implements OnMatrixChangedListener {
    public final AddCustomIconFragment fragment;
    public final Matrix matrix;

    public MatrixChangeListener(AddCustomIconFragment fragment, Matrix matrix) {
        this.fragment = fragment;
        this.matrix = matrix;
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        ImageView editor = (ImageView) fragment.findViewCached(R.id.customIconImage);
        ImageView preview = (ImageView) fragment.findViewCached(R.id.preview);
        // Before layout, a width or height of 0 would give an infinite or undefined scale. So
        // nothing happens until both views exist and the editor has been measured.
        if (editor == null || preview == null || editor.getWidth() == 0 || editor.getHeight() == 0) {
            return;
        }
        matrix.set(editor.getImageMatrix());
        // The scale is applied after the editor's transform. An editor of 400 by 400 and a preview
        // of 100 by 100 scale everything by 0.25, so the preview shows the same crop.
        matrix.postScale((float) preview.getWidth() / editor.getWidth(), (float) preview.getHeight() / editor.getHeight());
        preview.setImageMatrix(matrix);
    }
}
