/*
 * Invoking this function object looks up the SyncDependency in the Koin container reached through
 * the held component callbacks.
 */
package com.mellabex.costtrack.android.network.sync

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import unnamed.SyncDependency

class SyncServiceKoinSyncDependencyProvider(private val callbacks: ComponentCallbacks) : () -> SyncDependency {

    override operator fun invoke(): SyncDependency {
        return callbacks.getKoin().get<SyncDependency>()
    }
}
