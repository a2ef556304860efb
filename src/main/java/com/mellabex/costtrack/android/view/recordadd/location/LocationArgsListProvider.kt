package com.mellabex.costtrack.android.view.recordadd.location

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Packs the current place and the place to leave out from the navigation arguments as view model
 * parameters, so navArgs must be readable when the view model is first used.
 */
class LocationArgsListProvider(private val fragment: LocationFragment) : Lambda<DefinitionParameters>(0), () -> DefinitionParameters {
  override fun invoke(): DefinitionParameters = parametersOf(fragment.navArgs.placeId, fragment.navArgs.excludePlaceId)
}
