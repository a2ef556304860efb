/*
 * Navigation arguments of the sync folder chooser, read from the Bundle that navigation hands
 * over.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the Dropbox folder chooser (selectSyncFolderAction): whether it opens right after
 * connecting.
 */
public final class SyncFolderFragmentArgs implements NavArgs {
    public final boolean isFirstCall;

    public SyncFolderFragmentArgs(boolean isFirstCall) {
        this.isFirstCall = isFirstCall;
    }

    public static SyncFolderFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set on the Bundle before any value is read from it.
        bundle.setClassLoader(SyncFolderFragmentArgs.class.getClassLoader());
        // A missing isFirstCall key reads as false.
        return new SyncFolderFragmentArgs(bundle.getBoolean("isFirstCall", false));
    }
}
