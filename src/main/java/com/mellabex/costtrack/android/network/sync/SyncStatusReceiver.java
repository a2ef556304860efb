package com.mellabex.costtrack.android.network.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;

import unnamed.ReceiverCompat;
import unnamed.ao0;
import unnamed.sc0;
import unnamed.tb2;

/**
 * Forwards sync status broadcasts to a callback as (status, progress) pairs.
 */
public final class SyncStatusReceiver extends BroadcastReceiver
{
  public final sc0<Integer, Integer, tb2> statusCallback;
  public static final int DEFAULT_VALUE = 0;

  public SyncStatusReceiver(sc0<? super Integer, ? super Integer, tb2> callback)
  {
    super();
    this.statusCallback = (sc0<Integer, Integer, tb2>) callback;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    ao0.f(context, "context");
    ao0.f(intent, "intent");
    BaseBundle bundle1 = intent.getExtras();
    // getExtras is asserted non-null here, so a broadcast with no extras fails instead of
    // reporting defaults.
    ao0.c(bundle1);
    // A missing status extra reads as 7, a missing progress extra as 0.
    int s = bundle1.getInt("sync_status", 7);
    // Extras are fetched again for progress; each fetch gets its own non-null check.
    BaseBundle bundle2 = intent.getExtras();
    ao0.c(bundle2);
    int progress = bundle2.getInt("sync_progress", 0);
    statusCallback.c(s, progress);
  }

  public static final class SyncReceiverRegistrar {
  /**
   * Registers the receiver for the sync message action; it must be unregistered by the caller.
   */
  public static final void register(
          Context context, SyncStatusReceiver receiver) {
      ao0.f(context, "<this>");
      // On API 33 and later, the receiver is registered through ReceiverCompat with the filter,
      // and older releases take the plain registerReceiver call.
      if (Build.VERSION.SDK_INT >= 33)
      {
        ReceiverCompat.registerWithFilter(context, receiver,
            new IntentFilter("com.mellabex.costtrack.android.action.SYNC_MESSAGE"));
      }
      else
      {
        context.registerReceiver(receiver,
            new IntentFilter("com.mellabex.costtrack.android.action.SYNC_MESSAGE"));
      }
  }
  }
}
