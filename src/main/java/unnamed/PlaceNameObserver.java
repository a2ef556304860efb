/*
 * Observer that copies each name it receives into the toolbar of PlaceEditFragment's view.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.places.PlaceEditFragment;

/**
 * Shows the place's name, as it is loaded and typed, as the title of the edit screen's toolbar.
 */
public final class PlaceNameObserver implements Observer<String> {
    public final PlaceEditFragment fragment;
    public final int kind;

    public PlaceNameObserver(PlaceEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String name) {
        // getView is null before the view is created and after it is destroyed; in that case the
        // name is skipped, not kept for later.
        View view = fragment.getView();
        if (view != null) {
            ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(name);
        }
    }
}
