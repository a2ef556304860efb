/*
 * Reads and writes a view's transition alpha, and uses plain alpha once the transition methods are
 * found to be missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaCompat {
   /**
    * Static, so one NoSuchMethodError makes every instance use plain alpha for the rest of the
    * process.
    */
   public static boolean transitionAlphaSupported = true;

   // Falls back to the plain alpha once the transition alpha methods turn out to be missing.
   @SuppressLint({"NewApi"})
   public float getViewAlpha(View view) {
      if (transitionAlphaSupported) {
         try {
            float transitionAlpha = view.getTransitionAlpha();
            return transitionAlpha;
         } catch (NoSuchMethodError noSuch) {
            // Later calls skip the attempt entirely and go straight to getAlpha.
            transitionAlphaSupported = false;
         }
      }

      return view.getAlpha();
   }

   @SuppressLint({"NewApi"})
   public void setViewAlpha(final View view, final float alpha) {
      if (transitionAlphaSupported) {
         try {
            view.setTransitionAlpha(alpha);
            return;
         } catch (NoSuchMethodError noSuch) {
            // Has the same effect as in getViewAlpha; the value is still applied by setAlpha
            // below.
            transitionAlphaSupported = false;
         }
      }

      view.setAlpha(alpha);
   }
}
