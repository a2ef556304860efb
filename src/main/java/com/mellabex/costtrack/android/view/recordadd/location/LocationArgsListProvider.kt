package com.mellabex.costtrack.android.view.recordadd.location

import kotlin.jvm.internal.Lambda
import unnamed.collect

/**
 * Packs the selected place and the permission request code from the navigation arguments as view
 * model parameters, so navArgs must be readable when the view model is first used.
 */
class LocationArgsListProvider(private val fragment: LocationFragment) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = collect(fragment.navArgs.selectedPlace, fragment.navArgs.permissionRequestCode)
}
