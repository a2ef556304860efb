/*
 * Receives sync broadcasts and forwards the status and progress integers they carry to a Kotlin
 * callback given at construction. The nested registrar attaches a receiver to the sync action
 * filter and picks the registerReceiver overload by API level. From then on, onReceive reads both
 * extras from each matching broadcast and invokes the callback with them.
 */
package com.mellabex.costtrack.android.network.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStatusReceiver extends BroadcastReceiver
{
  public final Function2<Integer, Integer, Unit> statusCallback;
  public static final int DEFAULT_VALUE = 0;

  public SyncStatusReceiver(Function2<? super Integer, ? super Integer, Unit> callback)
  {
    super();
    this.statusCallback = (Function2<Integer, Integer, Unit>) callback;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(intent, "intent");
    // getExtras returns null when the intent has no extras; checkNotNull then throws, so a
    // broadcast without a bundle fails here instead of reaching the callback.
    BaseBundle bundle1 = intent.getExtras();
    Intrinsics.checkNotNull(bundle1);
    // A missing sync_status extra yields 7 and a missing sync_progress yields 0, so the callback
    // always receives two ints.
    int s = bundle1.getInt("sync_status", 7);
    BaseBundle bundle2 = intent.getExtras();
    Intrinsics.checkNotNull(bundle2);
    int progress = bundle2.getInt("sync_progress", 0);
    // Runs on the thread that delivers the broadcast, which is the main thread for receivers
    // registered without a handler as in register below.
    statusCallback.invoke(s, progress);
  }

  public static final class SyncReceiverRegistrar {
  public static final void register(
          Context context, SyncStatusReceiver receiver) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // On API 33 and later, the receiver is registered as not exported (the service sends to
      // this package only), and older releases take the plain registerReceiver call.
      if (Build.VERSION.SDK_INT >= 33)
      {
        context.registerReceiver(receiver,
            new IntentFilter("com.mellabex.costtrack.android.action.SYNC_MESSAGE"), Context.RECEIVER_NOT_EXPORTED);
      }
      else
      {
        context.registerReceiver(receiver,
            new IntentFilter("com.mellabex.costtrack.android.action.SYNC_MESSAGE"));
      }
  }
  }
}
