package com.mellabex.costtrack.android.view.recordadd.location

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import unnamed.PlacesViewModel
import unnamed.getViewModel

/**
 * Creates PlacesViewModel for the owner, passing the navigation arguments as its parameters.
 */
class LocationViewModelProvider(
  private val owner: LifecycleOwner, private val provider: LocationArgsListProvider,
) : Lambda<PlacesViewModel>(0), () -> PlacesViewModel {
  override fun invoke(): PlacesViewModel = owner.getViewModel(PlacesViewModel::class, provider)
}
