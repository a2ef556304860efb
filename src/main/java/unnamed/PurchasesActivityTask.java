/*
 * Captures one PurchasesActivity and, when run, updates it in a fixed order: progress state 1
 * first, then initialized set to false.
 */
package unnamed;

import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;

import kotlin.jvm.internal.Intrinsics;

/* Sets the activity's progress state and clears its flag */
public final class PurchasesActivityTask implements Runnable {

    public final PurchasesActivity activity;

    public PurchasesActivityTask(PurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Throws, naming this$0, if the task was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setProgressState(1);
        activity.initialized = false;
    }

}
