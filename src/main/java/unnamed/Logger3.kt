/*
 * A stateless object of static helpers. It logs at debug level, reads and writes Bundle values
 * with type checks, maps a category's icon file name to the pictures to show, and launches the
 * camera or the gallery for a result. The launchers need a fragment attached to a context, because
 * requireContext throws otherwise.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Helpers called from many places: debug logging, the typed reads and writes of a conditional
 * user property bundle, the icon of a category, and starting the camera or the gallery.
 */
object Logger3 {

    @JvmStatic
    fun log(message: String) {
        Log.d("CostTrack", message)
    }

    /** The value under key when it has the given type; defaultValue when it is absent or not. */
    @JvmStatic
    fun <T> getTyped(bundle: Bundle, key: String, type: Class<T>, defaultValue: T?): T? {
        val value = bundle.get(key)
        // isInstance is false for null, so a missing key and a value of another type both give
        // defaultValue. For example, a Long read as String gives the default.
        return if (type.isInstance(value)) type.cast(value) else defaultValue
    }

    /** Writes a user property value under "value" with the Bundle type that fits it. */
    @JvmStatic
    fun putObject(bundle: Bundle, value: Any) {
        // Only String, Long and Double are accepted. A Kotlin Int boxes to Integer, fails the Long
        // check and ends in the exception.
        when (value) {
            is String -> bundle.putString("value", value)
            is Long -> bundle.putLong("value", value)
            is Double -> bundle.putDouble("value", value)
            else -> throw IllegalArgumentException("Unexpected object type " + value.javaClass)
        }
    }

    /**
     * The icon a category shows: a custom picture (a file whose name holds "category_icon") or an
     * icon of the assets, named in full as IconHelper lists them, e.g. "food" gives
     * "categories/food.png" and "categories_selected/selected_food.png". An empty name stays empty
     * so that the views hide the image.
     */
    @JvmStatic
    fun getCategoryIcon(category: EntityBase): CategoryIcon {
        val file: String = category.iconFilename
        return when {
            // A custom picture's file name is passed whole to CategoryIconResource. No asset
            // normalising is done for it.
            file.contains("category_icon") -> CategoryIcon.CategoryIconResource(file)
            file.isEmpty() -> CategoryIcon.CategoryIconDrawable("", "")
            else -> {
                val icon = IconHelper.CategoryIconPaths.normalizeIconName(file)
                // The selected picture is built from the normalised name with any "categories/"
                // prefix removed. So "categories/food.png" gives
                // "categories_selected/selected_food.png".
                CategoryIcon.CategoryIconDrawable(icon, "categories_selected/selected_" + icon.removePrefix("categories/"))
            }
        }
    }

    /**
     * Starts the camera app, which writes the photo into a new file given to it through the app's
     * FileProvider, and returns that file's path for the result handler. A photo taken only to be
     * cut into an icon (takePictureOnly) goes to a temporary file; a record's picture goes straight
     * into the images folder under a new picture name. Null when that folder cannot be made.
     */
    @JvmStatic
    fun startCamera(fragment: Fragment, takePictureOnly: Boolean, requestCode: Int): String? {
        val context = fragment.requireContext()
        val file = if (takePictureOnly) {
            // A temporary photo goes to the cache folder, with a generated name that starts with
            // "photo" and ends with ".jpeg".
            File.createTempFile("photo", ".jpeg", context.cacheDir)
        } else {
            // The elvis return leaves before any intent is built, so no camera starts when the
            // images folder is missing.
            ImageStorage.createImageFile(ImageStorage.getImagesFolder(context) ?: return null, "", false)
        }
        // getUriForFile throws IllegalArgumentException for a file outside the paths configured
        // for this authority, so both the cache folder and the images folder must be among them.
        val uri = FileProvider.getUriForFile(context, "com.mellabex.costtrack.android.fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fragment.startActivityForResult(intent, requestCode)
        // With EXTRA_OUTPUT set, the photo lands in that file, so the result handler finds it
        // through this path.
        return file.absolutePath
    }

    /** Lets the user pick an image; the result's data is its content URI. */
    @JvmStatic
    fun startGallery(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }
}
