/*
 * Function object that fetches the SettingsRepository from Koin through the supplied component
 * callbacks every time it is invoked.
 */
package com.mellabex.costtrack.android.network.sync

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import unnamed.SettingsRepository

class SyncServiceKoinSettingsRepositoryProvider(
    private val callbacks: ComponentCallbacks
) : () -> SettingsRepository {

    override operator fun invoke(): SettingsRepository {
        return callbacks.getKoin().get<SettingsRepository>()
    }
}
