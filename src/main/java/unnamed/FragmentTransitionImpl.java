/*
 * Abstract adapter that lets fragment transitions be handled without naming a transition class:
 * every abstract method takes the transition as a plain Object, and canHandle tells whether an
 * implementation accepts a given object. The static helpers walk view hierarchies to gather views
 * for a transition by transition name, as whole subtrees, or as visible leaves and transition
 * groups. getBoundsOnScreen computes a view's screen rectangle, for example for an epicenter.
 * scheduleTransition is the hook through which the transition work is finally run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"UnknownNullness"})
public abstract class FragmentTransitionImpl {
    public abstract void addNamedTarget(Object obj, View view, ArrayList<View> arrayList);

    public abstract void addTarget(View view, Object obj);

    public abstract void beginDelayedTransition(ViewGroup viewGroup, Object obj);

    // Lets a caller pick the implementation that understands a given transition object before
    // passing it to the other methods.
    public abstract boolean canHandle(Object obj);

    public abstract Object cloneTransition(Object obj);

    public abstract Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3);

    public abstract Object mergeTransitionsInSequence(Object obj, Object obj2, Object obj3);

    public abstract void hideView(View view, Object obj);

    public abstract void replaceTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void swapTargets(Object obj, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public abstract void setAllTargets(Object obj, Object obj2, ArrayList<View> arrayList, Object obj3, ArrayList<View> arrayList2, Object obj4, ArrayList<View> arrayList3);

    public abstract void setEpicenterRect(Object obj, Rect rect);

    public abstract void setEpicenterView(Object obj, View view, ArrayList<View> of);

    public abstract void setTargets(Object obj, ArrayList<View> arrayList);

    public abstract void showView(View view, Object obj);

    public abstract Object wrapTransition(Object obj);

    /**
     * Puts every visible view under view (itself included) that has a
     * transition name into namedViews, keyed by that name.
     */
    public static void findNamedViews(HashArrayMap namedViews, View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, even if
        // descendants carry transition names.
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = view.getTransitionName();
            if (transitionName != null) {
                namedViews.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                    findNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // Appends v and all its descendants to views in breadth-first order, ignoring visibility,
    // unless v is already in the list.
    public static void collectViews(View v, List views) {
        int viewsSize = views.size();
        boolean found = false;
        // Membership is tested by identity, not equals, against the entries present before this
        // call.
        for (int i = 0; i < viewsSize; i++) {
            if (views.get(i) == v) {
                found = true;
                break;
            }
        }
        if (found)
            return;
        views.add(v);
        // The loop bound re-reads views.size(), so children appended here are visited in turn; for
        // example, starting from [A] with v = B whose child is C, the list grows to [A, B] and
        // then to [A, B, C].
        for (int i = viewsSize; i < views.size(); i++) {
            View view = (View) views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View child = viewGroup.getChildAt(childIndex);
                    found = false;
                    // A child is skipped only if it was in the list before this call; views added
                    // during this call are not checked again.
                    for (int j = 0; j < viewsSize; j++) {
                        if (views.get(j) == child) {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        views.add(child);
                }
            }
        }
    }

    /**
     * Adds the visible views under v to viewList; a view group marked as a
     * transition group is added as a whole instead of its children.
     *
     * @param viewList       The initially captured View list.
     * @param v              The View being captured.
     */
    public static void collectVisibleViews(View v,
                                            ArrayList viewList) {
        final boolean visible = v.getVisibility() == View.VISIBLE;
        if (visible) {
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                // A transition group is captured as one unit, so none of its children are added
                // separately.
                if (viewGroup.isTransitionGroup()) {
                    viewList.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        collectVisibleViews(child, viewList);
                    }
                }
            } else {
                viewList.add(v);
            }
        }
    }

    /**
     * By default runs handleTransition right away.
     */
    public void scheduleTransition(Object transition, FingerprintState transitionInfo,
                                    Runnable handleTransition) {
        // Subclasses can override this to defer or wrap the run; this default runs it immediately
        // and ignores transition and transitionInfo.
        handleTransition.run();
    }

    public static void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Turns the top-left screen position and the view size into a rectangle; for example,
        // location (10, 20) with size 100 by 50 gives (10, 20, 110, 70).
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(),
                loc[1] + view.getHeight());
    }
}
