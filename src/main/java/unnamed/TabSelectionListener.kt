/*
 * Writes the picked tab's position into the records view model's sectionsInput LiveData, so the
 * second tab sets 1.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment

/**
 * The records screen's tabs (date, category, place): a picked tab becomes the view model's section
 * input, which builds that tab's sections.
 */
class TabSelectionListener(private val fragment: RecordsListFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel.sectionsInput.value = tab.position
    }

    /**
     * Leaving or re-picking a tab changes nothing, so sections are rebuilt only on a new pick.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
