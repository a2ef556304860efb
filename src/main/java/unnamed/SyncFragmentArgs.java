/*
 * Navigation argument holder for one boolean, read from a Bundle and compared by value.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavArgs;

public final class SyncFragmentArgs implements NavArgs {
    public final boolean showMessage;

    public SyncFragmentArgs(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public static final SyncFragmentArgs fromBundle(Bundle bundle) {
        // The key must be present even when its value is false; containsKey separates a missing
        // key from a stored false, and a missing key throws.
        if (!bundle.containsKey("showMessage")) {
            throw new IllegalArgumentException("Required argument \"showMessage\" is missing and does not have an android:defaultValue");
        }
        boolean showMessage = bundle.getBoolean("showMessage");
        return new SyncFragmentArgs(showMessage);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncFragmentArgs)) {
            return false;
        }
        SyncFragmentArgs other = (SyncFragmentArgs) obj;
        return showMessage == other.showMessage;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, matching equals, which compares only showMessage.
        int showMessage = this.showMessage ? 1 : 0;
        return showMessage != 0 ? 1 : showMessage;
    }

    @Override
    public final String toString() {
        return "SyncFragmentArgs(showMessage=" + showMessage + ")";
    }
}
