/*
 * Collects platform attribute id arrays for transition XML attributes, one array per feature:
 * common timing and ordering, resize clipping, visibility mode, fade mode, reparenting, slide
 * edge, set ordering, path motion angles and pattern path data.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint({"InlinedApi"})
public final class TransitionAttributes {
    // Positions follow the listed order, so in this array interpolator is at index 0 and duration
    // at index 1.
    public static final int[] transitionAttrs = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] resizeClipAttrs = {android.R.attr.resizeClip};
    public static final int[] visibilityModeAttrs = {android.R.attr.transitionVisibilityMode};
    public static final int[] fadingModeAttrs = {android.R.attr.fadingMode};
    public static final int[] reparentAttrs = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] slideEdgeAttrs = {android.R.attr.slideEdge};
    public static final int[] orderingAttrs = {android.R.attr.transitionOrdering};
    public static final int[] pathMotionAttrs = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    public static final int[] patternPathDataAttrs = {android.R.attr.patternPathData};
}
