/*
 * RecyclerView smooth scroller with a slower, density-scaled speed.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScaledSpeedSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public ScaledSpeedSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 160 dpi this gives 0.625, four times the default of 25 over
        // density.
        return 100.0f / displayMetrics.densityDpi;
    }
}
