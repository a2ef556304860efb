/*
 * Resolves TrackerRepository from the Koin container reached through the given component
 * callbacks, using no qualifier or parameters, on every call.
 */
package com.mellabex.costtrack.android.view.recordadd

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import unnamed.TrackerRepository

class KoinDependencyProviderThree(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = callbacks.getKoin().get(
    qualifier = null, clazz = TrackerRepository::class, parameters = null,
  )
}
