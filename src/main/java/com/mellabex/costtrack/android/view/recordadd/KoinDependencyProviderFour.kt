package com.mellabex.costtrack.android.view.recordadd

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import unnamed.BudgetViewBinder
import unnamed.getKoin

/**
 * Resolves BudgetViewBinder from the Koin registry of the given component, with no qualifier or
 * parameters.
 */
class KoinDependencyProviderFour(private val callbacks: ComponentCallbacks) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = callbacks.getKoin().instanceRegistry.get(
    qualifier = null, clazz = BudgetViewBinder::class, parameters = null,
  )
}
