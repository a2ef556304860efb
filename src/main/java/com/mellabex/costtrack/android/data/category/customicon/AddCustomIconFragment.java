/*
 * Screen for building a custom category icon from an image picked by Uri (result code 100) or from
 * a camera photo (101). Permission requests go through permissionsFor and
 * onRequestPermissionsResult, and when every permission is granted the camera is started and its
 * output path is kept in cameraPhotoPath. onActivityResult loads the bitmap into the editable
 * CustomPhotoView and a preview, copies the editor's matrix scaled to the preview's size, and
 * enables the toolbar menu, which stays disabled and dimmed until then. Views are looked up
 * through a cache that is cleared when the view hierarchy is destroyed.
 */
package com.mellabex.costtrack.android.data.category.customicon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Objects;

import unnamed.CameraClickListener;
import unnamed.GalleryClickListener;
import unnamed.ImageStorage;
import unnamed.Logger3;
import unnamed.MatrixChangeListener;
import unnamed.NavigationClickListener;
import unnamed.PermissionRationaleListener;
import unnamed.PermissionRequest;
import unnamed.SettingsPrefs;
import unnamed.ToolbarMenuListener;

public final class AddCustomIconFragment extends NavigationFragment implements PermissionRequest.Callback {

	public static final int defaultCode;

	/**
	 * Path returned when the camera starts; it is read on an OK 101 result and deleted when the
	 * result is not OK.
	 */
	public String cameraPhotoPath;

	/**
	 * Created in onViewCreated and used around the camera launch, so it must exist before any
	 * permission or activity result arrives.
	 */
	public SettingsPrefs shPrefHelper;

	/**
	 * Maps boxed view ids to found Views for the current view hierarchy only.
	 */
	public final LinkedHashMap viewCache;

	/**
	 * Code 101 asks for CAMERA alone on API 33 and above, and for READ_EXTERNAL_STORAGE plus
	 * CAMERA below it; any other code yields an empty array.
	 */
	public String[] permissionsFor(int requestCode){
		return Build.VERSION.SDK_INT >= 33 ? (
				requestCode == 101 ? new String[]{"android.permission.CAMERA"} : new String[0]

		) : (
				requestCode == 101 ? new String[]{
						"android.permission.READ_EXTERNAL_STORAGE",
						"android.permission.CAMERA"
				} : new String[0]
		);
	}

	@Override
	public void requestPermissionsFor(int requestCode) {
		requestPermissions(permissionsFor(requestCode),requestCode);
	}

	@Override
	public void onPermissionRetry(int requestCode) {
		requestPermissionsFor(requestCode);
	}

	@Override
	public void onCameraPermissionGranted(int requestCode) {
		// The flag is set before the camera launches and cleared in onActivityResult whatever the
		// result.
		shPrefHelper.setSyncStartForbidden(true);
		this.cameraPhotoPath = Logger3.startCamera(this,true,101);
	}

	/**
	 * Returns the cached view or looks it up in the current root; a null result (no root yet, or
	 * id absent) is not cached, so the lookup is retried on the next call.
	 */
	public View findViewCached(int viewId){
		View view = (View) this.viewCache.get(viewId);
		if(view == null){
			view = this.getView();
			if(view != null){
				view = view.findViewById(viewId);
				if(view != null){
					this.viewCache.put(viewId, view);
				}
			}
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		shPrefHelper.setSyncStartForbidden(false);
		Bitmap bmp;
		// -1 is Activity.RESULT_OK; any other result code takes the cleanup branch.
		if(resultCode == -1){
			switch(requestCode){
				case 100:
					Context context = this.requireContext();
					Uri uri = null;
					if(intent != null){
						uri = intent.getData();
					}
					// An OK code-100 result without data fails here with NullPointerException
					// instead of passing a null Uri on.
					Objects.requireNonNull(uri);
					bmp = ImageStorage.loadBitmapFromUri(context, uri);
					break;
				case 101:
					context = this.requireContext();
					bmp =ImageStorage.loadBitmap(context,this.cameraPhotoPath);
					break;
				// An OK result with any code other than 100 or 101 throws Error.
				default:
					throw new Error("Not supporting request code");
			}
			int customIconImage = R.id.customIconImage;
			((CustomPhotoView) findViewCached(customIconImage)).setImageBitmap(bmp);
			int preview = R.id.preview;
			((ImageView) findViewCached(preview)).setImageBitmap(bmp);
			((ImageView) findViewCached(preview)).setScaleType(ImageView.ScaleType.MATRIX);
			// The preview shows the editor's current transform scaled to its own size: an editor
			// of 480x480 and a preview of 96x96 give postScale(0.2, 0.2), so a scale of 2 in the
			// editor matrix becomes 0.4 in the preview.
			Matrix matrix2 = new Matrix();
			PhotoView view = (CustomPhotoView) findViewCached(R.id.customIconImage);
			matrix2.set(view.getImageMatrix());
			matrix2.postScale(
					(float) ((ImageView) findViewCached(R.id.preview)).getWidth()
							/ ((CustomPhotoView) findViewCached(R.id.customIconImage)).getWidth()
					, (float) ((ImageView) findViewCached(R.id.preview)).getHeight()
							/ ((CustomPhotoView) findViewCached(R.id.customIconImage)).getHeight()
			);

			((ImageView) findViewCached(R.id.preview)).setImageMatrix(matrix2);
			// Enabled only once a bitmap is loaded, undoing the disabled state set in
			// onViewCreated.
			setMenuEnabled((Toolbar) findViewCached(R.id.toolbar), true);
		} else {
			// On cancel or failure, removes the file at the camera path and forgets the path so a
			// later result cannot reuse it.
			if (cameraPhotoPath != null) {
				File file = new File(cameraPhotoPath);
				file.delete();
			}
			this.cameraPhotoPath = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_custom_icon, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cached views belong to the destroyed hierarchy; clearing forces fresh lookups after the
		// view is recreated.
		this.clearCaches();
	}

	@Override
	public void clearCaches() {
		this.viewCache.clear();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] per_arr, int[] per_int_arr) {
		// An empty results array, which Android delivers for a cancelled request, does nothing.
		if(per_int_arr.length != 0){
			int i = 0;
			int index = -1;
			int len = per_int_arr.length;
			while(i < len){
			// Non-zero means not PERMISSION_GRANTED; index records the first denied permission.
			if(per_int_arr[i] != 0){
					index = i;
					break;
				}
				i++;
			}

			if(index == -1){
				// When everything is granted, the camera is started whatever the request code.
				this.onCameraPermissionGranted(requestCode);
				return;
			}
			// Permission names other than the two below stay empty, so the toast reads only "
			// denied".
			String permissionName = "";
			String s = per_arr[index];
			if(String.valueOf(s).equals("android.permission.READ_EXTERNAL_STORAGE")){
				permissionName = "Read external storage";
			} else if(String.valueOf(s).equals("android.permission.CAMERA")){
				permissionName = "Camera";
			}
			// 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this.requireContext(), permissionName + " denied",0).show();
			if(android.os.Build.VERSION.SDK_INT >= 23){
				// Only CAMERA is re-checked, so a denied storage permission with camera granted
				// shows the toast but no dialog.
				int permes = ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.CAMERA");
				if(permes != 0) {
					PermissionRationaleListener rationaleListener = new PermissionRationaleListener(this, permissionName, 0);
					new AlertDialog.Builder(this.requireActivity())
							.setMessage("You need to allow access permissions")
							.setPositiveButton("OK", rationaleListener)
							.setNegativeButton( "Cancel", null)
							.create()
							.show();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Object companion = SettingsPrefs.Companion;
		FragmentActivity activity = this.requireActivity();
		this.shPrefHelper = new SettingsPrefs(activity);
		int viewId = R.id.gallery;
		((ImageView) this.findViewCached(viewId)).setOnClickListener(new GalleryClickListener(this));
		viewId = R.id.camera;
		((ImageView) this.findViewCached(viewId)).setOnClickListener(new CameraClickListener(this));
		viewId = R.id.toolbar;
		((Toolbar) this.findViewCached(viewId)).setOnMenuItemClickListener(new ToolbarMenuListener(this));
		Toolbar toolbar = (Toolbar) findViewCached(R.id.toolbar);

		// The menu starts disabled and dimmed until onActivityResult loads an image.
		setMenuEnabled(toolbar, false);
		int tbId = R.id.toolbar;
		toolbar = (Toolbar) this.findViewCached(tbId);
		toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
		toolbar = (Toolbar) this.findViewCached(tbId);
		NavigationClickListener navigationListener = new NavigationClickListener(this, 0);
		toolbar.setNavigationOnClickListener(navigationListener);
		viewId = R.id.customIconImage;
		((CustomPhotoView) this.findViewCached(viewId)).setScaleType(ImageView.ScaleType.CENTER_CROP);
		Matrix matrix = new Matrix();
		viewId = R.id.customIconImage;
		MatrixChangeListener matrixListener = new MatrixChangeListener(this, matrix );
		((CustomPhotoView) this.findViewCached(viewId)).setOnMatrixChangeListener(matrixListener);

	}

	static{
		defaultCode = 0;
	}

	/**
	 * Sets every item's enabled state, and where an item has an icon its alpha becomes 255 when
	 * enabled or 51 (20%) when disabled.
	 */
	public static void setMenuEnabled(Toolbar toolbar, boolean enable){
		Menu menu = toolbar.getMenu();
		int size = menu.size();
		int i = 0;
		while(i < size){
			MenuItem item = menu.getItem(i);
			item.setEnabled(enable);
			Drawable drawable = item.getIcon();
			if(drawable != null){
				int alpha;
				if(enable){
					alpha = 255;
				} else {
					alpha = 51;
				}
				drawable.setAlpha(alpha);
			}
			++i;
		}
	}

	public AddCustomIconFragment(){
		this.viewCache = new LinkedHashMap();
	}
}
