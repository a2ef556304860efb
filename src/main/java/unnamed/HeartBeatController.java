/*
 * Records heartbeat times per user-agent key in private shared preferences, accepting one when the
 * key is new or enough time has passed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class HeartBeatController {

  public final SharedPreferences prefs;

  public static HeartBeatController instance;

  public HeartBeatController(Context context) {
    prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
  }

  public synchronized boolean tryRecordHeartBeat(long heartBeatTime, String mUserAgent) {
    if (prefs.contains(mUserAgent)) {
      // Needs a gap of at least 86400000 ms: stored 1000 and given 86401000 passes, and the stored
      // time moves only on success.
      if (heartBeatTime - prefs.getLong(mUserAgent, -1) >= 86400000) {
        prefs.edit().putLong(mUserAgent, heartBeatTime).apply();
        return true;
      }
      return false;
    }

    prefs.edit().putLong(mUserAgent, heartBeatTime).apply();
    return true;
  }
}
