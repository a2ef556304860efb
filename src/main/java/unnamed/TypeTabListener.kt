/*
 * Turns the selected tab's position into an ExistingSheet constant and passes it on; unselecting
 * and reselecting a tab do nothing.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

/** Hands the category type of the selected tab (in the order of [ExistingSheet]) to [onTypeSelected]. */
class TypeTabListener(private val onTypeSelected: (ExistingSheet) -> Unit) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab position past the last constant throws ArrayIndexOutOfBoundsException.
        onTypeSelected(ExistingSheet.values()[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
