/*
 * Computes how long a view's transition should wait based on how far the view sits from a central
 * point. The distance from that point to the view is divided by the diagonal of the scene root,
 * then scaled by a third of the transition's base time. The sign is positive for views that appear
 * and negative for views that disappear, so the same distance gives opposite offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class CircularRevealPropagation extends VisibilityPropagationBase {
    @Override
    public final long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionState startValues, TransitionState endValues) {
        int i;
        TransitionState values;
        // With neither state there is no view to place, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        if (endValues != null) {
            // a missing start visibility counts as gone
            int visibility = 8;
            if (startValues != null) {
                Integer visibilityValue = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (visibilityValue != null) {
                    visibility = visibilityValue;
                }
            }
            // Any start visibility other than 0 (VISIBLE), including the missing case, means the
            // view is appearing, so the end state and a positive sign are used.
            if (visibility != 0) {
                values = endValues;
                i = 1;
            } else {
                values = startValues;
                i = -1;
            }
        } else {
            values = startValues;
            i = -1;
        }
        int viewX = VisibilityPropagationBase.viewCoordinate(values, 0);
        int viewY = VisibilityPropagationBase.viewCoordinate(values, 1);
        Transition.c callback = transition.t;
        Rect epicenter = callback != null ? callback.a() : null;
        int centerX = epicenter != null ? epicenter.centerX() : 0;
        int centerY = epicenter != null ? epicenter.centerY() : 0;
        // Without an epicenter rectangle, the fallback is the on-screen center of the scene root
        // including its translation. Width and height are halved with integer division before
        // conversion, so a width of 601 contributes 300.
        if (epicenter == null) {
            int[] location = new int[2];
            viewGroup.getLocationOnScreen(location);
            centerX = Math.round(((float) (viewGroup.getWidth() / 2)) + ((float) location[0]) + viewGroup.getTranslationX());
            centerY = Math.round(((float) (viewGroup.getHeight() / 2)) + ((float) location[1]) + viewGroup.getTranslationY());
        }
        float f = (float) centerX;
        float f2 = (float) viewX;
        float f3 = f - f2;
        float f4 = (float) centerY;
        float f5 = (float) viewY;
        float f6 = f4 - f5;
        float sqrt = (float) Math.sqrt((double) ((f6 * f6) + (f3 * f3)));
        float width = (float) viewGroup.getWidth();
        float height = (float) viewGroup.getHeight();
        float f7 = width - 0.0f;
        float f8 = height - 0.0f;
        // Example: with c_3 negative the base is 300, so 300 × 1 / 3 = 100. A view 500 from the
        // center in a 600×800 root (diagonal 1000) gets 100 × 0.5 = 50, or −50 if it is
        // disappearing.
        return (long) Math.round(((((float) (transition.c_3 >= 0 ? transition.c_3 : 300)) * ((float) i)) / 3.0f) * (sqrt / ((float) Math.sqrt((double) ((f8 * f8) + (f7 * f7))))));
    }
}
