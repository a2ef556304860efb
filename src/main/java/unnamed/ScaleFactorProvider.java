/*
 * A ChartEntry subclass whose deprecated getValue returns the inherited value field.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public final class ScaleFactorProvider extends ChartEntry {
   @Override
   @Deprecated
   public final float getValue() {
      return this.value;
   }
}
