/*
 * Builds a database configuration from a request after three checks: the request has a callback,
 * the factory has a context, and the name is non-empty. Checked in that order, the first one that
 * fails throws IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class DatabaseConfigFactory implements f42.c {
   public final Context context;

   public DatabaseConfigFactory(Context context) {
      super();
      this.context = context;
   }

   @Override
   public final f42 a(f42.b configuration) {
      if (configuration.c == null) {
         throw new IllegalArgumentException("Must set a callback to create the configuration.");
      } else if (this.context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else if (TextUtils.isEmpty(configuration.b)) {
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
      } else {
         // The last argument is fixed to true for every configuration this factory builds.
         return (f42)(new vb0(this.context, configuration.b, configuration.c, true));
      }
   }
}
