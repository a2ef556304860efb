/*
 * The two onClick overloads come from different interfaces. The DialogInterface one ignores both
 * the stored dialog and the button index. The View one uses only the stored dialog, so the stored
 * dialog must not be null when the listener is set on a view.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Closes a dialog: as a dialog button it closes the dialog it belongs to; as the click listener of
 * a custom dialog view's button it closes the dialog given here.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
