/*
 * Runnable that reports the current grant state of each permission, taken from
 * PackageManager.checkPermission for the activity's own package in array order, to the activity's
 * onRequestPermissionsResult with the stored request code.
 */
package unnamed;

import android.app.Activity;

public final class PermissionResultDispatcher implements Runnable {
	public final String[] permissions;
	public final Activity activity;
	public final int requestCode;

	public PermissionResultDispatcher(int requestCode, Activity activity, String[] permissions) {
		this.permissions = permissions;
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public final void run() {
		var permissionResults = new int[permissions.length];
		var activity = this.activity;
		var checker = activity.getPackageManager();
		var packageName = activity.getPackageName();
		int i = 0;
		var length = permissions.length;
		while (i < length) {
			permissionResults[i] = checker.checkPermission(permissions[i], packageName);
			i++;
		}
		((ActivityPermissions.ResultListener) activity).onRequestPermissionsResult(requestCode, permissions, permissionResults);
	}
}
