/*
 * Returns the fragment's arguments bundle each time it is called, and throws IllegalStateException
 * when the fragment has none.
 */
package com.mellabex.costtrack.android.view.recordadd

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
  override fun invoke(): Bundle = fragment.arguments
                ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
