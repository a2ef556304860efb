/*
 * Interpolator over a table of at least two evenly spaced samples; an input in (0,1) selects the
 * segment between two neighbouring values and a weight inside it, which MathHelpers.lerp combines.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float[] values;

    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) return 1.0f;
        if (input <= 0.0f) return 0.0f;
        float[] values = this.values;
        // With five values, step is 0.25, so input 0.6 gives position 2, offset 0.1 and weight
        // 0.4; the min keeps position + 1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float step = this.step;
        final float quantizedValue = position * step;
        final float quantizedDelta = input - quantizedValue;
        final float weight = quantizedDelta / step;
        return MathHelpers.lerp(values[position + 1], values[position], weight, values[position]);
    }
}
