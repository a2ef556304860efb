/*
 * A click listener that forwards every click, whichever view it came from, to
 * fragment.requestPermissionsFor(101).
 */
package unnamed;

import android.view.View;

import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

/** Asks for the camera permissions (request code 101); the camera starts once they are granted. */
public final class CameraClickListener implements View.OnClickListener {
    public final AddCustomIconFragment fragment;

    public CameraClickListener(AddCustomIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestPermissionsFor(101);
    }
}
