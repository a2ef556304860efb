/*
 * Detail item labelled "Description Label", right-aligned, with an 8 dp margin converted to
 * pixels.
 */
package unnamed;

import android.graphics.Paint;

public final class DescriptionLabel extends DetailItem {
    public final Paint.Align align;
    public final String label;

    public DescriptionLabel() {
        this.label = "Description Label";
        this.align = Paint.Align.RIGHT;
        this.margin = DensityUtils.dpToPx(8.0f);
    }
}
