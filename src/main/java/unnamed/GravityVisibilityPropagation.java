/*
 * Computes per-view start delays that stagger a visibility transition by each view's distance
 * along a chosen edge of the scene root. The view's start or end position is measured against the
 * scene's on-screen bounds and the epicenter or scene centre. That distance, as a fraction of the
 * scene width or height, scales a third of the transition duration. Appearing views get a positive
 * delay and others a negative one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.WeakHashMap;

public final class GravityVisibilityPropagation extends VisibilityBasedPropagation {
    /**
     * Android Gravity value, with 80 meaning BOTTOM; 3, 5, 48, 80 and the start/end values 8388611
     * and 8388613 are the ones recognised below.
     */
    public int gravity = 80;

    @Override
    public final long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        TransitionValues positionValues = startValues;
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Transition.c epicenterCallback = transition.t;
        Rect rect = epicenterCallback == null ? null : epicenterCallback.a();
        // 1 when the view is not visible at the start and has end values, -1 otherwise
        int direction;
        if (endValues != null) {
            // A missing start visibility counts as 8 (GONE), so a view with no start values is
            // treated as appearing and measured at its end position.
            int visibility = 8;
            if (startValues != null) {
                Integer value = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (value != null) {
                    visibility = value;
                }
            }
            if (visibility != 0) {
                positionValues = endValues;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            direction = -1;
        }
        int viewX = VisibilityBasedPropagation.getViewCoordinate(positionValues, 0);
        int viewY = VisibilityBasedPropagation.getViewCoordinate(positionValues, 1);
        int[] location = new int[2];
        sceneRoot.getLocationOnScreen(location);
        int left = Math.round(sceneRoot.getTranslationX()) + location[0];
        int top = Math.round(sceneRoot.getTranslationY()) + location[1];
        int right = sceneRoot.getWidth() + left;
        int bottom = sceneRoot.getHeight() + top;
        int epicenterX;
        int epicenterY;
        if (rect != null) {
            epicenterX = rect.centerX();
            epicenterY = rect.centerY();
        } else {
            // Without an epicenter rectangle, the scene's centre is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        int side = this.gravity;
        if (side == 8388611) {
            WeakHashMap<View, ViewAnimatorCompat> animators = ViewCompatState.animatorMap;
            // Start and end resolve to right (5) or left (3) by layout direction, where 1 means
            // right-to-left.
            side = sceneRoot.getLayoutDirection() == 1 ? 5 : 3;
        } else if (side == 8388613) {
            WeakHashMap<View, ViewAnimatorCompat> animators = ViewCompatState.animatorMap;
            side = sceneRoot.getLayoutDirection() == 1 ? 3 : 5;
        }
        float f2 = 0.0f;
        // Distance is the offset from the epicenter across the gravity axis plus the distance
        // along it from the scene's opposite edge; an unrecognised gravity gives 0.
        if (side != 3) {
            if (side == 5) {
                f2 = Math.abs(epicenterY - viewY) + (viewX - left);
            } else if (side == 48) {
                f2 = Math.abs(epicenterX - viewX) + (bottom - viewY);
            } else if (side == 80) {
                f2 = Math.abs(epicenterX - viewX) + (viewY - top);
            }
        } else {
            f2 = Math.abs(epicenterY - viewY) + (right - viewX);
        }
        // Horizontal gravities divide by width and others by height, turning the distance into a
        // fraction of the scene.
        boolean horizontal = this.gravity == 3 || this.gravity == 5 || this.gravity == 8388611 || this.gravity == 8388613;
        float f3 = f2 / (horizontal ? sceneRoot.getWidth() : sceneRoot.getHeight());
        long duration = transition.c_3;
        if (duration < 0L) {
            duration = 300L;
        }
        // With duration 300, direction 1, gravity 80, top 0, height 1000, the epicenter x equal to
        // the view x and view y 600, the fraction is 0.6 and the delay round(100 * 0.6) = 60; a
        // disappearing view gets -60.
        return Math.round(duration * direction / 3.0F * f3);
    }
}
