/*
 * Supplies a Koin view model owner from the navigation back stack entry of
 * record_interaction_component_graph, found through the activity's frameDetails navigation host,
 * so that graph must be on the back stack.
 */
package com.mellabex.costtrack.android.view.recordadd

import androidx.navigation.findNavController
import com.mellabex.costtrack.android.R
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class ComponentGraphProvider(private val fragment: RecordAddFragment) : Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity().findNavController(R.id.frameDetails).getBackStackEntry(R.id.record_interaction_component_graph))
}
