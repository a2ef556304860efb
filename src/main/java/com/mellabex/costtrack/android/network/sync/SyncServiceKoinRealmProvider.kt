/*
 * Looks up a RealmProvider in the Koin container reached through the given component callbacks
 * each time this function object is invoked.
 */
package com.mellabex.costtrack.android.network.sync

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import unnamed.RealmProvider

class SyncServiceKoinRealmProvider(
    private val callbacks: ComponentCallbacks
) : () -> RealmProvider {

    override operator fun invoke(): RealmProvider {
        return callbacks.getKoin().get<RealmProvider>()
    }
}
