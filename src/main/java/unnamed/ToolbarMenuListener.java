/*
 * Menu handler of the custom icon screen. On save, it renders the preview ImageView to a bitmap,
 * writes the bitmap to a new uniquely named image file and returns the file's path to the previous
 * screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

import java.io.File;
import java.util.UUID;

/**
 * Saving stores the picture as the preview shows it as a custom icon file (its name holds
 * "category_icon") and hands the file's path back under request code 116.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final AddCustomIconFragment fragment;

    public ToolbarMenuListener(AddCustomIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.saveButton) {
            // Other menu items are not consumed, so other handlers still receive them.
            return false;
        }
        ImageView preview = (ImageView) fragment.findViewCached(R.id.preview);
        // The bitmap takes the view's current size, so the preview must already be laid out; a
        // width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        File file = ImageStorage.createImageFile(ImageStorage.getImagesFolder(fragment.requireContext()),
                "category_icon_" + UUID.randomUUID(), false);
        ImageStorage.writeBitmap(bitmap, file.getAbsolutePath());
        Bundle result = new Bundle();
        // The receiving screen reads the path under this key, together with request code 116.
        result.putString("ARG_NEW_CATEGORY_ICON_FILE", file.getAbsolutePath());
        AndroidUtils.navigateUpWithResult(fragment, 116, result);
        return true;
    }
}
