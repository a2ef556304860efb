/*
 * Gets the SheetState view model through Koin, scoped to the back stack entry that
 * ComponentGraphProvider returns rather than to the fragment itself.
 */
package com.mellabex.costtrack.android.view.recordadd

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.SheetState

class FragmentViewModelProvider(
  private val fragment: Fragment, private val provider: ComponentGraphProvider,
) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = fragment.getViewModel(owner = provider, clazz = SheetState::class)
}
