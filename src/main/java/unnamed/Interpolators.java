/*
 * One shared instance each of five animation interpolators, for reuse by callers; the three curve
 * classes take no arguments and DecelerateInterpolator uses its default factor.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators
{

    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInCurve FAST_OUT_SLOW_IN = new FastOutSlowInCurve();
    public static final LinearOutSlowInCurve LINEAR_OUT_SLOW_IN = new LinearOutSlowInCurve();
    public static final FastOutLinearInCurve FAST_OUT_LINEAR_IN = new FastOutLinearInCurve();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
