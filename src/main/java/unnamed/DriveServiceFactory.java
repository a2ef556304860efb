/*
 * A Kotlin zero-argument function that builds the Drive client for the lazy holder, using the
 * platform HTTP transport, Gson JSON parsing, the credential as request initializer, and a root
 * URL read from resources through the credential's context.
 */
package unnamed;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.mellabex.costtrack.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DriveServiceFactory extends Lambda implements Function0 {
   public final AuthTokenProvider credential;
   public final String appName;

   public DriveServiceFactory(AuthTokenProvider credential, String appName) {
      super(0);
      this.credential = credential;
      this.appName = appName;
   }

   @Override
   public final Object invoke() {
      return (new Drive.Builder(
         new NetHttpTransport(), GsonFactory.getDefaultInstance(), this.credential))
         .setApplicationName(this.appName)
         .setRootUrl(this.credential.context.getString(R.string.drive_root_url))
         .build();
   }
}
