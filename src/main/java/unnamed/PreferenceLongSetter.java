/*
 * One-argument function that stores the number it receives as a long under a fixed
 * SharedPreferences key and returns Unit.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferenceLongSetter extends Lambda implements Function1 {
   public final SharedPreferences preferences;
   public final String key;

   public PreferenceLongSetter(SharedPreferences preferences, String key) {
      super(1);
      this.preferences = preferences;
      this.key = key;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-Number argument throws ClassCastException; fractions are truncated by longValue.
      long longValue = ((Number)value).longValue();
      this.preferences.edit().putLong(this.key, longValue).apply();
      return Unit.INSTANCE;
   }
}
