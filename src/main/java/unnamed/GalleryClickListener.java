/*
 * On each click, hands the fragment and request code 100 to Logger3.startGallery.
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

/** Picks a picture from the gallery; it comes back under request code 100. */
public final class GalleryClickListener implements View.OnClickListener {
    public final AddCustomIconFragment fragment;

    public GalleryClickListener(AddCustomIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger3.startGallery(fragment, 100);
    }
}
