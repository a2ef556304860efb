/*
 * Contract for an object that can be reset and can supply its saved state as a Parcelable.
 */
package unnamed;

import android.os.Parcelable;

public interface StateHolder {

    void reset();

    Parcelable getSavedState();

}
