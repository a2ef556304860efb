/*
 * Chart marker settings: unit steps on three axes and a 4 dp offset in pixels.
 */
package unnamed;

public final class ChartMarkerConfig extends ChartMarkerBase {
    public int stepX = 1;
    public int stepY = 1;
    public int stepZ = 1;

    public ChartMarkerConfig() {
        this.offset = DensityUtils.dpToPx(4.0F);
    }
}
