/*
 * Adds nothing to ChartEntry; the lint suppression covers its missing Parcelable CREATOR.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public final class ParcelableStub extends ChartEntry {
}
