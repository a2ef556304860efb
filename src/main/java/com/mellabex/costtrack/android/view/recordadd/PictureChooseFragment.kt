/*
 * Lets the user attach, view or remove one picture for a record, either taken with the camera or
 * picked from the gallery, and publishes the result through a SheetState shared with the rest of
 * the record interaction graph. Clicks go through PermissionHelper.request, using one of the three
 * request codes as the purpose. Once permissions are granted, onPermissionsGranted starts the
 * camera or gallery, or clears the picture. The image comes back in onActivityResult: a background
 * coroutine decodes it and writes the picture and a thumbnail, then the main thread stores both
 * paths in pictureInfo and resets pictureLoading. pictureFile holds the current picture path and
 * decides whether the existing-picture views are shown.
 */
package com.mellabex.costtrack.android.view.recordadd

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import com.mellabex.costtrack.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import unnamed.ImageStorage
import unnamed.Logger3
import unnamed.PermissionHelper
import unnamed.SettingsPrefs
import unnamed.SheetState

class PictureChooseFragment : InteractionComponentFragment(), View.OnClickListener, PermissionHelper.Callbacks {

    companion object {
        // Request codes used both for permission requests and activity results
        private const val cameraPicture = 7000
        private const val galleryPicture = 8000
        private const val deletePicture = 9000
    }

    /**
     * Scoped by Koin to the back stack entry of the record interaction graph, so every fragment in
     * that graph sees the same SheetState instance and its pictureInfo, pictureLoading and
     * picturePath values.
     */
    private val viewModel: SheetState by viewModel(owner = {
        ViewModelOwner.from(findNavController().getBackStackEntry(R.id.record_interaction_component_graph))
    })
    /**
     * Assigned in onActivityCreated, so onClick, onPermissionsGranted and onActivityResult must
     * not run before that.
     */
    private lateinit var shPrefHelper: SettingsPrefs

    private lateinit var pictureExistRoot: LinearLayout
    private lateinit var pictureSelectRoot: LinearLayout
    private lateinit var pictureTakeRoot: LinearLayout
    private lateinit var pictureViewRoot: LinearLayout
    private lateinit var pictureDeleteRoot: LinearLayout
    /**
     * Null until onCreate reads non-null arguments. Set to the camera target path before capture,
     * replaced by the copied file path after a gallery pick, and set to "" on delete.
     */
    private var pictureFile: String? = null

    /**
     * From API 33 the camera needs only CAMERA, and gallery or delete need nothing. Below that,
     * every purpose needs WRITE_EXTERNAL_STORAGE, and the camera adds CAMERA; for example, delete
     * on API 30 yields one permission.
     */
    private fun getPermissionsFor(purpose: Int): Array<String> {
        return if (Build.VERSION.SDK_INT >= 33) {
            when (purpose) {
                cameraPicture -> {
                    arrayOf(Manifest.permission.CAMERA)
                }
                else -> {
                    arrayOf()
                }
            }
        } else {
            when (purpose) {
                cameraPicture -> {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                }
                else -> {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * Hides the existing-picture block only when pictureFile is exactly the empty string.
     */
    private fun updatePictureVisibility() {
        if (pictureFile == "") {
            pictureExistRoot.visibility = View.GONE
        } else {
            pictureExistRoot.visibility = View.VISIBLE
        }
    }

    /**
     * The purpose doubles as the request code, so onRequestPermissionsResult can pass requestCode
     * straight back to onPermissionsGranted.
     */
    override fun requestPermissionsFor(purpose: Int) {
        requestPermissions(getPermissionsFor(purpose), purpose)
    }

    override fun onPermissionsGranted(purpose: Int) {
        when (purpose) {
            cameraPicture -> {
                // Raised before leaving for the camera or gallery app, and lowered again at the
                // top of onActivityResult.
                shPrefHelper.isSyncStartForbidden = true
                pictureFile = Logger3.startCamera(this, takePictureOnly = false, cameraPicture)
            }
            galleryPicture -> {
                shPrefHelper.isSyncStartForbidden = true
                Logger3.startGallery(this, galleryPicture)
            }
            deletePicture -> {
                // Clears both the picture path and the thumbnail path in the shared state, and
                // stops any loading indicator.
                viewModel.pictureInfo.value = Pair("", "")
                viewModel.pictureLoading.value = false
                pictureFile = ""
                updatePictureVisibility()
            }
        }
    }

    /**
     * Any denial immediately asks again for the same purpose.
     */
    override fun onPermissionsDenied(purpose: Int) {
        requestPermissionsFor(purpose)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        shPrefHelper = SettingsPrefs(requireActivity())
    }

    /**
     * Does nothing unless the preference is on. Otherwise it inserts the bitmap into the shared
     * MediaStore image collection, using a name cut from pictureFile at its last '/' as both title
     * and description; a null path gives a null name.
     */
    private fun saveToGallery(bitmap: Bitmap?) {
        if (shPrefHelper.savePicToGallery) {
            val path = pictureFile
            var name = path?.let {
                it.substring(it.lastIndexOf("/"), it.lastIndex)
            }
            MediaStore.Images.Media.insertImage(
                requireActivity().contentResolver,
                bitmap,
                name,
                name
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every result, including cancelled ones, so the flag set before launching never
        // stays raised.
        shPrefHelper.isSyncStartForbidden = false
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results reach the loading and copying work; for any other result
            // code nothing else happens here.
            viewModel.pictureLoading.value = true
            GlobalScope.apply {
                when (requestCode) {
                    cameraPicture -> {
                        if (pictureFile != null) {
                            launch(Dispatchers.Main) {
                                var result: File? = null
                                GlobalScope.async {
                                    var bitmap: Bitmap? = null
                                    try {
                                        // Runs off the main thread inside async, so the
                                        // main-thread launch waits at await() before it touches
                                        // the view model.
                                        bitmap = ImageStorage.loadBitmap(requireActivity(), pictureFile)
                                        result = ImageStorage.saveThumbnail(requireActivity().applicationContext, bitmap, ImageStorage.getThumbnailName(pictureFile ?: ""))
                                        // The picture is written back over the same path the
                                        // camera used, after the thumbnail has been made from the
                                        // loaded bitmap.
                                        ImageStorage.writeBitmap(bitmap, pictureFile!!)
                                    } catch (e: Exception) {
                                        // on failure the preview path stays empty
                                    } finally {
                                        // Runs even after a failure, so a bitmap that did load can
                                        // still reach the gallery before it is recycled.
                                        saveToGallery(bitmap)
                                        bitmap?.recycle()
                                    }
                                }.await()
                                // The first value is the full picture path and the second is the
                                // thumbnail path, or "" when no thumbnail was produced.
                                viewModel.pictureInfo.value = Pair(pictureFile ?: "", result?.absolutePath ?: "")
                                viewModel.pictureLoading.value = false
                                updatePictureVisibility()
                            }
                        }
                    }
                    galleryPicture -> {
                        if (data != null) {
                            val uri = data.data
                            launch(Dispatchers.Main) {
                                var file: File? = null
                                var imageFile: File? = null
                                GlobalScope.async {
                                    var bitmap: Bitmap? = null
                                    try {
                                        val context = requireActivity().applicationContext
                                        bitmap = ImageStorage.loadBitmapFromUri(context, uri!!)
                                        // If there is no images folder, file stays null, so
                                        // pictureFile becomes "" and the picture block is hidden.
                                        file = ImageStorage.getImagesFolder(context)?.let { directory ->
                                            ImageStorage.createImageFile(directory, "", false).also { picture ->
                                                val fileOutputStream = FileOutputStream(picture)
                                                // Copies the picked image into the app's own folder
                                                // as a JPEG at quality 75, instead of keeping a
                                                // reference to the gallery URI.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                                                fileOutputStream.flush()
                                                fileOutputStream.close()
                                            }
                                        }
                                        // The thumbnail name is derived from the new file's path,
                                        // pairing it with the copy and not with the original
                                        // gallery item.
                                        imageFile = ImageStorage.saveThumbnail(context, bitmap, ImageStorage.getThumbnailName(file?.path ?: ""))
                                        pictureFile = file?.absolutePath ?: ""
                                    } catch (e: Exception) {
                                        e.stackTrace.toString()
                                    } finally {
                                        bitmap?.recycle()
                                    }
                                }.await()
                                // Publishes the copied file and its thumbnail; either is "" if its
                                // step failed.
                                viewModel.pictureInfo.value = Pair(file?.absolutePath ?: "", imageFile?.absolutePath ?: "")
                                viewModel.pictureLoading.value = false
                                updatePictureVisibility()
                            }
                        }
                    }
                    else -> {
                        // Only reached for a successful result whose request code is not one of
                        // this fragment's.
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == pictureSelectRoot.id) {
            PermissionHelper.request(
                requireActivity(),
                getPermissionsFor(galleryPicture),
                this,
                galleryPicture)
        } else if (id == pictureViewRoot.id) {
            // Viewing only publishes the path to the shared state; with no current path nothing
            // happens.
            val path = pictureFile
            if (path != null) {
                File(path).let {
                    viewModel.picturePath.value = it.path
                }
            }
        } else if (id == pictureTakeRoot.id) {
            PermissionHelper.request(
                requireActivity(),
                getPermissionsFor(cameraPicture),
                this,
                cameraPicture)
        } else if (id == pictureDeleteRoot.id) {
            PermissionHelper.request(
                requireActivity(),
                getPermissionsFor(deletePicture),
                this,
                deletePicture)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist but have no "picture_file" entry, the fallback "" hides the
            // existing-picture block.
            pictureFile = it.getString("picture_file") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_picture_chooser, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a non-empty result with every permission granted proceeds; a partial or full denial
        // is ignored here.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionsGranted(requestCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pictureRoot: LinearLayout = view.findViewById(R.id.pictureRoot)
        pictureExistRoot = view.findViewById(R.id.pictureExistRoot)
        pictureSelectRoot = view.findViewById(R.id.pictureSelectRoot)
        pictureSelectRoot.setOnClickListener(this)
        pictureDeleteRoot = view.findViewById(R.id.pictureDeleteRoot)
        pictureDeleteRoot.setOnClickListener(this)
        pictureTakeRoot = view.findViewById(R.id.pictureTakeRoot)
        pictureTakeRoot.setOnClickListener(this)
        pictureViewRoot = view.findViewById(R.id.pictureViewRoot)
        pictureViewRoot.setOnClickListener(this)
        // Sets the initial visibility from whatever pictureFile onCreate derived from the
        // arguments.
        updatePictureVisibility()
    }
}
