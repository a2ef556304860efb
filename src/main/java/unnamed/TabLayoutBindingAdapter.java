/*
 * Static setter and listener hooks that bind a TabLayout's selected position both ways. The setter
 * selects a tab from the model, and the listener tells data binding to read the position back.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.tabs.TabLayout;

/**
 * Two-way binding of a TabLayout's selected tab position.
 */
public final class TabLayoutBindingAdapter {

    public static void setSelectedTab(TabLayout tabLayout, int position) {
        // An unchanged position is skipped, so a tab the user just picked is not selected again.
        if (tabLayout.getSelectedTabPosition() != position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            // A position out of range returns no tab and is ignored.
            if (tab != null) {
                tab.select();
            }
        }
    }

    public static void setListeners(TabLayout tabLayout, InverseBindingListener selectedTabChanged) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a new selection notifies data binding; leaving a tab or picking the current
                // one again does not.
                selectedTabChanged.onChange();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
