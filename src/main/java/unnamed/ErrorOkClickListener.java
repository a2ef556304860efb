/*
 * Click handler that logs the error with its stack trace under the tag CostTrack and names the
 * fragment's class. It does not check which button was pressed, and nothing in onClick touches the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportMapFieldsFragment;

/**
 * OK in the generic import-error dialog of the fields step: the dialog closes and the error that
 * no other dialog explains is written to the log.
 */
public final class ErrorOkClickListener implements DialogInterface.OnClickListener {
    private final ImportMapFieldsFragment fragment;
    private final Throwable error;

    public ErrorOkClickListener(ImportMapFieldsFragment fragment, Throwable error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getSimpleName gives the class name without its package, for example
        // ImportMapFieldsFragment.
        Log.e("CostTrack", "CSV import failed in " + fragment.getClass().getSimpleName(), error);
    }
}
