/*
 * Animator evaluator that interpolates floats linearly and then sets any result under 0.1,
 * negatives included, to zero; 0 to 1 at fraction 0.05 yields 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;
        float value = this.floatEvaluator.evaluate(fraction, start, end);
        // Values below 0.1 snap to zero
        return value < 0.1F ? 0.0F : value;
    }
}
