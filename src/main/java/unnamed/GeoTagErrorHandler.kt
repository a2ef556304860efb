/*
 * Logs geo tag failures during record import to Android's error log.
 */
package unnamed

import android.util.Log

internal object GeoTagErrorHandler: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("CostTrack", "failed to add geo tag to records", throwable)
    }
}
