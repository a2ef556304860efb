/*
 * Deferred step that finishes wiring a fragment transition. It detaches the shared-element view
 * from the main transition and appends the views returned by
 * FragmentTransition.configureEnteringExitingViews to exitingViews. It then retargets the
 * overlapping transition and the shared-element list to that single view. The lists are the
 * caller's own and are changed in place.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;

public final class FragmentTransitionRunnable implements Runnable {
    public final Fragment fragment;
    public final Object overlappingTransition;
    public final FragmentTransitionImpl transitionImpl;
    public final ArrayList enteringViews;
    public final ArrayList exitingViews;
    public final Object transition;
    public final View sharedElement;
    public final ArrayList sharedElements;

    public FragmentTransitionRunnable(Object transition, FragmentTransitionImpl transitionImpl, View sharedElement, Fragment fragment, ArrayList enteringViews, ArrayList exitingViews, ArrayList sharedElements, Object overlappingTransition) {
        this.transition = transition;
        this.transitionImpl = transitionImpl;
        this.sharedElement = sharedElement;
        this.fragment = fragment;
        this.enteringViews = enteringViews;
        this.exitingViews = exitingViews;
        this.sharedElements = sharedElements;
        this.overlappingTransition = overlappingTransition;
    }

    @Override
    public final void run() {
        FragmentTransitionImpl impl = this.transitionImpl;
        View view = this.sharedElement;
        Object currentTransition = this.transition;
        // With no transition there is nothing to detach, and exitingViews stays as it was passed
        // in.
        if (currentTransition != null) {
            impl.removeTarget(view, currentTransition);
            ArrayList<View> externalViews = FragmentTransition.configureEnteringExitingViews(impl, currentTransition, this.fragment, this.enteringViews, view);
            this.exitingViews.addAll(externalViews);
        }
        if (this.sharedElements != null) {
            Object overlapping = this.overlappingTransition;
            if (overlapping != null) {
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(view);
                // This runs before the list is cleared, because replaceTargets needs the old
                // shared elements to know which targets to swap for the single view.
                impl.replaceTargets(overlapping, this.sharedElements, arrayList);
            }
            this.sharedElements.clear();
            this.sharedElements.add(view);
        }
    }
}
