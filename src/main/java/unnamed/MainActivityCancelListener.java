/*
 * Passes a dialog's cancel event on to an optional options-dialog listener from the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.main.MainActivity;

public final class MainActivityCancelListener implements DialogInterface.OnCancelListener {
   public final MainActivity.OptionsDialogListener listener;

   public MainActivityCancelListener(MainActivity.OptionsDialogListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      int classInit = MainActivity.CLASS_INIT;
      MainActivity.OptionsDialogListener listener = this.listener;
      // With a null listener the cancel is ignored.
      if (listener != null) {
         listener.onCancel();
      }
   }
}
