/*
 * Applies a view state through a direct call, except on API 28, where the base class handles it;
 * once the direct call throws NoSuchMethodError, later calls do nothing, for every instance, since
 * the flag is static.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class CompatOverlayView extends ViewCompatBase {
   // Cleared once the direct call turns out to be missing on this device.
   public static boolean hiddenMethodAvailable = true;

   @Override
   @SuppressLint({"NewApi"})
    public void applyViewState(int state, View view) {
       if (Build.VERSION.SDK_INT == 28) {
          super.applyViewState(state, view);
       } else {
          if (hiddenMethodAvailable) {
             try {
                ViewCompat2.setViewState(state, view);
             } catch (NoSuchMethodError e) {
                hiddenMethodAvailable = false;
             }
          }

       }
    }
}
