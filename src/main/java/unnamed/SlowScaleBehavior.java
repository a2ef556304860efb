/*
 * ScaleBehavior for ViewTransform with a fixed scale factor of 0.85.
 */
package unnamed;

public final class SlowScaleBehavior extends ScaleBehavior<ViewTransform> {
    public final float scaleFactor;

    public SlowScaleBehavior() {
        scaleFactor = 0.85f;
    }
}
