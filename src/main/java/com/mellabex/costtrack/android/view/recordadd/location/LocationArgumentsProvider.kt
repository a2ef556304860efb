/*
 * Returns the fragment's arguments for NavArgsLazy in LocationFragment, and throws
 * IllegalStateException when the fragment has none.
 */
package com.mellabex.costtrack.android.view.recordadd.location

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class LocationArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
  override fun invoke(): Bundle = fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
