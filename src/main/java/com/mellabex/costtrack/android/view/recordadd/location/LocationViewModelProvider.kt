/*
 * Gets PlacesViewModel through Koin from the given store owner, passing LocationArgsListProvider
 * so that the place ids from the navigation arguments become its definition parameters.
 */
package com.mellabex.costtrack.android.view.recordadd.location

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.PlacesViewModel

class LocationViewModelProvider(
  private val owner: ViewModelStoreOwner, private val provider: LocationArgsListProvider,
) : Lambda<PlacesViewModel>(0), () -> PlacesViewModel {
  override fun invoke(): PlacesViewModel = owner.getViewModel(clazz = PlacesViewModel::class, parameters = provider)
}
