package com.apkmanager.dialog;

import android.app.Activity;

/**
 * Stand-in for the outside dialog com.apkmanager.dialog.abror that MainActivity.onCreate calls
 * first. Its code is not available, so this stand-in shows nothing and does nothing.
 */
public final class abror {
    private abror() {
    }

    public static void sD(Activity activity) {
    }
}
