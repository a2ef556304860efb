/*
 * Abstract base for an object that hosts fragments inside a FragmentActivity. It keeps the
 * activity, a context, a handler and its own FragmentManagerImpl. Subclasses supply the layout
 * inflater, permission checks, window visibility, the attach and start callbacks, and the starting
 * of activities or intent senders on a fragment's behalf.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class FragmentHost<E> extends SchedulerHelper {
    public final Activity activity;
    public final FragmentManagerImpl fragmentManager = new FragmentManagerImpl();
    public final Context context;
    public final Handler handler;

    public FragmentHost(FragmentActivity fragmentActivity) {
        // The handler is created before the null check and binds to the Looper of the thread
        // running the constructor, so the host must be built on a thread with a Looper, normally
        // the main thread.
        Handler mainHandler = new Handler();
        this.activity = fragmentActivity;
        if (fragmentActivity != null) {
            this.context = fragmentActivity;
            this.handler = mainHandler;
            return;
        }
        throw new NullPointerException("context == null");
    }

    public abstract FragmentActivity getHostActivity();

    public abstract LayoutInflater getLayoutInflater();

    public abstract boolean hasPermission(String permission);

    public abstract boolean isWindowVisible();

    public abstract void onAttachFragment();

    public abstract void onStartFragment(Fragment fragment);

    public abstract void requestPermissions(Fragment fragment, String[] permissions, int requestCode);

    public abstract void startActivityFromFragment(Fragment fragment, @SuppressLint("UnknownNullness") Intent intent, int requestCode, Bundle options);

    public abstract void startIntentSenderFromFragment(Fragment fragment, @SuppressLint("UnknownNullness") IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException;
}
