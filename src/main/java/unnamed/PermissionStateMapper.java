/*
 * Maps a place chooser mode to whether nearby places are shown.
 */
package unnamed;

import androidx.arch.core.util.Function;

/**
 * Whether the place chooser shows the nearby places (mode 1), which a swipe looks up again.
 */
public final class PermissionStateMapper implements Function<Integer, Boolean> {
    @Override
    public Boolean apply(Integer mode) {
        // Null and every mode other than 1 give false.
        return mode != null && mode == 1;
    }
}
