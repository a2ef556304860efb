/*
 * Any button it is attached to retries the fragment's permission request under purpose 101. The
 * permission name and variant it holds do not change what is asked.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.data.category.customicon.AddCustomIconFragment;

/** The user accepted the explanation of a denied permission: the camera permissions are asked again. */
public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final AddCustomIconFragment fragment;
    public final String permissionName;
    public final int variant;

    public PermissionRationaleListener(AddCustomIconFragment fragment, String permissionName, int variant) {
        this.fragment = fragment;
        this.permissionName = permissionName;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onPermissionRetry(101);
    }
}
