package unnamed;

import android.animation.TypeEvaluator;

/**
 * An implementation of TypeEvaluator for <code>float[]</code>
 */
public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    /** the array to be returned as the evaluation result. */
    public final float[] mArray;

    /**
     * A given array is reused for every result and must be at least as long as the inputs; with
     * null, a new array is made on each call.
     */
    public FloatArrayEvaluator(float[] reuseArray) {
        mArray = reuseArray;
    }

    @Override public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        float[] array = mArray;
        if (array == null) {
            array = new float[startValue.length];
        }

        // The loop runs over the result length, so shorter start or end arrays throw.
        for (int i = 0; i < array.length; i++) {
            float start = startValue[i];
            array[i] = start + fraction * (endValue[i] - start);
        }
        return array;
    }
}
