package com.mellabex.costtrack.android.view.recordadd

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import unnamed.TrackerRepository
import unnamed.getKoin

/**
 * Resolves TrackerRepository from the Koin registry of the given component, with no qualifier or
 * parameters.
 */
class KoinDependencyProviderThree(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = callbacks.getKoin().instanceRegistry.get(
    qualifier = null, clazz = TrackerRepository::class, parameters = null,
  )
}
