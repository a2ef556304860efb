/*
 * Runs or queues actions depending on whether a model is set. pushEntry executes an action at once
 * when model is non-null; otherwise it appends the action to backStack, merges the given saved
 * state into savedState and calls the subclass hook initialize. createView always pushes a
 * view-created callback for its new FrameLayout and, if model is still null after that push, fills
 * the layout with an availability error message and an optional resolution button. popTo trims
 * queued entries from the tail by level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

public abstract class DeferredFragment<T extends BaseViewModel> {
    /**
     * Stays null until pushEntry first queues an action; popTo dereferences it, so it may only be
     * called after that.
     */
    public LinkedList<BackStackEntry> backStack;
    public final FragmentLifecycleRegistry lifecycle = new FragmentLifecycleRegistry(this);
    public BaseViewModel model;
    /**
     * Copy of the first non-null saved Bundle, with later ones merged into it.
     */
    public Bundle savedState;

    /**
     * Called with the lifecycle registry after every queued action, not just the first.
     */
    public abstract void initialize(FragmentLifecycleRegistry lifecycleRegistry);

    // Without a model, shows the availability error message and, when possible, a button that starts its resolution.
    @ResultIgnorabilityUnspecified
    public final FrameLayout createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // Pushed before the model check, so with a model the callback runs at once on this new
        // view.
        pushEntry(savedInstanceState, new ViewCreatedCallback(this, view, inflater, container, savedInstanceState));
        // Checked after the push, so a model set during initialize suppresses the fallback UI.
        if (this.model == null) {
            ApiAvailabilityHelper availabilityHelper = ApiAvailabilityHelper.INSTANCE;
            Context context = view.getContext();
            // The availability code is computed against PlayServicesConstants.VERSION_CODE and
            // drives both the message and the button label.
            int errorCode = availabilityHelper.getAvailabilityCode(context, PlayServicesConstants.VERSION_CODE);
            String errorMessage = ErrorMessages.getErrorMessage(context, errorCode);
            String actionLabel = ErrorMessages.getActionLabel(context, errorCode);
            LinearLayout layout = new LinearLayout(view.getContext());
            // 1 is LinearLayout.VERTICAL, so the message sits above the button; -2 below is
            // WRAP_CONTENT.
            layout.setOrientation(1);
            layout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            view.addView(layout);
            TextView textView = new TextView(view.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            textView.setText(errorMessage);
            layout.addView(textView);
            Intent resolutionIntent = availabilityHelper.getResolutionIntent(errorCode, context, null);
            // The button appears only when a resolution intent exists; otherwise only the message
            // is shown.
            if (resolutionIntent != null) {
                Button button = new Button(context);
                button.setId(android.R.id.button1);
                button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                button.setText(actionLabel);
                layout.addView(button);
                button.setOnClickListener(new StartActivityClickListener(context, resolutionIntent));
            }
        }
        return view;
    }

    public final void popTo(int level) {
        // Removes from the tail while levels are at or above the target: entries with levels [1,
        // 3, 2] and popTo(2) remove 2 and then 3, leaving [1]; it stops at the first lower entry
        // even if older ones are higher.
        while (!this.backStack.isEmpty() && this.backStack.getLast().getLevel() >= level) {
            this.backStack.removeLast();
        }
    }

    public final void pushEntry(Bundle savedState, BackStackEntry action) {
        // With a model present the action runs immediately and is never recorded.
        if (this.model != null) {
            action.execute();
            return;
        }
        if (this.backStack == null) {
            this.backStack = new LinkedList<>();
        }
        this.backStack.add(action);
        if (savedState != null) {
            Bundle currentState = this.savedState;
            if (currentState == null) {
                // Stores a copy, so later merges do not change the caller's Bundle.
                this.savedState = (Bundle) savedState.clone();
            } else {
                // putAll overwrites earlier values for duplicate keys.
                currentState.putAll(savedState);
            }
        }
        initialize(this.lifecycle);
    }
}
