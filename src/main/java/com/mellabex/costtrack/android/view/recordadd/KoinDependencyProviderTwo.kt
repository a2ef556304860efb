package com.mellabex.costtrack.android.view.recordadd

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import unnamed.SettingsRepository
import unnamed.getKoin

/**
 * Resolves SettingsRepository from the Koin registry of the given component, with no qualifier or
 * parameters.
 */
class KoinDependencyProviderTwo(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = callbacks.getKoin().instanceRegistry.get(
    qualifier = null, clazz = SettingsRepository::class, parameters = null,
  )
}
