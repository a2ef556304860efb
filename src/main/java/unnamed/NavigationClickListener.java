/*
 * Closes the custom icon screen by navigating up from the fragment, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

/** The toolbar's close button leaves the screen without an icon. */
public final class NavigationClickListener implements View.OnClickListener {
    public final AddCustomIconFragment fragment;
    public final int variant;

    public NavigationClickListener(AddCustomIconFragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateUp();
    }
}
