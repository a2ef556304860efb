/*
 * Edge treatment that draws a straight edge with a circular cradle cut into it and rounded
 * shoulders on both sides. The constructor rejects a negative cradleVerticalOffset.
 */
package unnamed;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
    public float cradleRadius;
    public float cradleVerticalOffset;
    public float verticalOffset;
    public float waveFactor;
    public float waveWidth;

    public CradleEdgeTreatment(float f, float f2, float f3) {
        this.cradleRadius = f;
        this.waveFactor = f2;
        this.cradleVerticalOffset = f3;
        if (f3 < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.verticalOffset = 0.0f;
    }

    @Override
    public final void getEdgePath(float f, float f2, float f3, ShapePath shapePath) {
        float f4 = this.waveWidth;
        if (f4 == 0.0f) {
            shapePath.lineTo(f, 0.0f);
            return;
        }
        // f5 is the cradle half width: a cradleRadius of 10 and a waveWidth of 4 give (20 + 4) / 2
        // = 12. f6 is waveFactor scaled by f3, and it serves as the shoulder radius.
        float f5 = ((this.cradleRadius * 2.0f) + f4) / 2.0f;
        float f6 = f3 * this.waveFactor;
        float f7 = f2 + this.verticalOffset;
        float lerp = StringConcat.lerp(1.0f, f3, f5, this.cradleVerticalOffset * f3);
        float f8 = lerp / f5;
        if (f8 >= 1.0f) {
            shapePath.lineTo(f, 0.0f);
            return;
        }
        float f9 = f5 + f6;
        float f10 = lerp + f6;
        // sqrt is the horizontal distance from the center f7 to each shoulder point f11 and f12.
        // The path draws the left shoulder arc, the cradle arc and the right shoulder arc, then
        // ends at f.
        float sqrt = (float) Math.sqrt((f9 * f9) - (f10 * f10));
        float f11 = f7 - sqrt;
        float f12 = f7 + sqrt;
        float degrees = (float) Math.toDegrees(Math.atan(sqrt / f10));
        float f13 = 90.0f - degrees;
        shapePath.lineTo(f11, 0.0f);
        float f14 = f6 * 2.0f;
        shapePath.addArc(f11 - f6, 0.0f, f11 + f6, f14, 270.0f, degrees);
        shapePath.addArc(f7 - f5, (-f5) - lerp, f7 + f5, f5 - lerp, 180.0f - f13, (f13 * 2.0f) - 180.0f);
        shapePath.addArc(f12 - f6, 0.0f, f12 + f6, f14, 270.0f - degrees, degrees);
        shapePath.lineTo(f, 0.0f);
    }
}
