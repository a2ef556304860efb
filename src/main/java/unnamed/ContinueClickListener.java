/*
 * Dialog button listener that asks the fields step's view model to parse again, passing true to
 * startParse as the flag that skips the date check.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.csvimport.step1.ImportMapFieldsFragment;

/**
 * Continue in the uncertain-date dialog of the fields step: parses again, this time without the
 * date-field check that raised the dialog.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {
    private final ImportMapFieldsFragment fragment;

    // variant: the screens pass 0, the only variant there is
    public ContinueClickListener(ImportMapFieldsFragment fragment, int variant) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view model is fetched through getViewModel at click time, so the fragment's current
        // one is used.
        fragment.getViewModel().startParse(true);
    }
}
