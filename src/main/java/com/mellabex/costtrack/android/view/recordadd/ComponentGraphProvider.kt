package com.mellabex.costtrack.android.view.recordadd

import com.mellabex.costtrack.android.R
import kotlin.jvm.internal.Lambda

/**
 * Supplies the back stack entry of the record interaction graph, so a view model obtained through
 * it is shared by every screen in that graph.
 */
class ComponentGraphProvider(private val fragment: RecordAddFragment) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = fragment.navController.getBackStackEntry(R.id.record_interaction_component_graph)
}
