/*
 * Navigation arguments that hold one int, currentFilterType; fromBundle builds them from a Bundle,
 * and equals, hashCode and toString use that int alone.
 */
package unnamed;

import android.os.Bundle;
import androidx.navigation.NavArgs;

public final class FilterFragmentArgs implements NavArgs {
    public final int currentFilterType;

    public FilterFragmentArgs(int currentFilterType) {
        this.currentFilterType = currentFilterType;
    }

    public static final FilterFragmentArgs fromBundle(Bundle bundle) {
        // The key has no default value, so a bundle without it fails at once with
        // IllegalArgumentException instead of reading getInt's fallback of 0.
        if (!CutoutInsetsListener.hasBundleKey(bundle, "bundle", FilterFragmentArgs.class, "currentFilterType")) {
            throw new IllegalArgumentException("Required argument \"currentFilterType\" is missing and does not have an android:defaultValue");
        }
        return new FilterFragmentArgs(bundle.getInt("currentFilterType"));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterFragmentArgs)) {
            return false;
        }
        return this.currentFilterType == ((FilterFragmentArgs) other).currentFilterType;
    }

    @Override
    public final int hashCode() {
        // The int itself is the hash, which matches equals comparing only that field.
        return this.currentFilterType;
    }

    @Override
    public final String toString() {
        return Options.appendAndClose(new StringBuilder("FilterFragmentArgs(currentFilterType="), this.currentFilterType, ')');
    }
}
