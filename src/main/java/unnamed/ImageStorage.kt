/*
 * Stores and reads the app's JPEG images in the folder getImagesFolder makes on demand. Every name
 * passes through fileName, so a picture and its thumbnail differ only by ".thumb". saveThumbnail
 * and writeBitmap write files, loadBitmap and loadBitmapFromUri decode through decodeSampled's two
 * passes, and getCustomIconFiles finds icons by name. When the folder can't be made, saveThumbnail
 * returns null and getCustomIconFiles an empty list.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Record pictures, their thumbnails and custom category icons, all in one images folder. A
 * record stores its picture's name: the picture is "<name>.jpeg", its thumbnail
 * "<name>.thumb.jpeg" (sync sends the thumbnail as "<name>.thumb"); custom icons hold
 * "category_icon" in their names.
 */
object ImageStorage {

    /** Longer side of a thumbnail in pixels; lists show it cut to a small circle (radius size_50). */
    private const val THUMBNAIL_SIZE = 200

    /** The images folder under the app's root; null when it cannot be made. */
    @JvmStatic
    fun getImagesFolder(context: Context): File? =
        StorageDirs.ensureDir(StorageDirs.appRoot(context).path + File.separator + "images")

    private fun fileName(name: String, thumbnail: Boolean) = if (thumbnail) "$name.thumb.jpeg" else "$name.jpeg"

    /** Path of the picture with this name, or of its thumbnail; "" for a record without a picture. */
    @JvmStatic
    fun getPicturePath(context: Context, name: String, thumbnail: Boolean): String =
        if (name.isEmpty()) "" else File(getImagesFolder(context), fileName(name, thumbnail)).path

    /** The file in dir for a picture name or its thumbnail; an empty name gets a new unique one. */
    @JvmStatic
    fun createImageFile(dir: File?, name: String, thumbnail: Boolean): File =
        File(dir, fileName(name.ifEmpty { UUID.randomUUID().toString() }, thumbnail))

    /** Copies a picture into a new picture file of the images folder and returns the copy's path. */
    @JvmStatic
    fun copyPicture(context: Context, path: String): String =
        File(path).copyTo(createImageFile(getImagesFolder(context), "", false)).path

    /** File name of the thumbnail of a picture file, e.g. "/x/abc.jpeg" gives "abc.thumb.jpeg". */
    @JvmStatic
    fun getThumbnailName(picturePath: String): String =
        fileName(File(picturePath).name.removeSuffix(".jpeg"), true)

    /** Writes the bitmap scaled down to a thumbnail under name in the images folder. */
    @JvmStatic
    fun saveThumbnail(context: Context, bitmap: Bitmap, name: String): File? {
        val folder = getImagesFolder(context) ?: return null
        // Never scales up: a 4000x3000 bitmap gets 200 / 4000 = 0.05 and becomes 200x150, while a
        // 120x80 one keeps scale 1.
        val scale = min(1f, THUMBNAIL_SIZE.toFloat() / max(bitmap.width, bitmap.height))
        // max(1, ...) stops a thin side rounding to 0: 4000x8 at 0.05 gives 0.4, which rounds to
        // 0, so the height becomes 1.
        val thumbnail = Bitmap.createScaledBitmap(bitmap, max(1, (bitmap.width * scale).roundToInt()),
            max(1, (bitmap.height * scale).roundToInt()), true)
        // name is the whole file name, used unchanged; getThumbnailName gives the one matching a
        // picture.
        val file = File(folder, name)
        writeBitmap(thumbnail, file.path)
        return file
    }

    /** Writes the bitmap as JPEG of quality 75, the quality of every picture the app stores. */
    @JvmStatic
    fun writeBitmap(bitmap: Bitmap, path: String) {
        // use closes the stream even when compress throws; an existing file at path is
        // overwritten.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 75, it) }
    }

    /** Reads a picture file, sampled down to about the screen's size. */
    @JvmStatic
    fun loadBitmap(context: Context, path: String?): Bitmap =
        decodeSampled(context) { options -> BitmapFactory.decodeFile(path, options) }

    /** Reads a picture the gallery gave, sampled down to about the screen's size. */
    @JvmStatic
    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap =
        decodeSampled(context) { options ->
            context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        }

    /** Reads the bounds first, then decodes at the largest power-of-two sample that keeps the screen's size. */
    private fun decodeSampled(context: Context, decode: (BitmapFactory.Options) -> Bitmap?): Bitmap {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, BitmapFactory only fills outWidth and outHeight and returns
        // null, so this pass's result is ignored. For a Uri each pass opens a fresh stream, as the
        // first one has already been read.
        options.inJustDecodeBounds = true
        decode(options)
        val metrics = context.resources.displayMetrics
        val screenSize = max(metrics.widthPixels, metrics.heightPixels)
        var sample = 1
        // Integer halving: an 8000-pixel image on a 2340-pixel screen gives 8000 / 2 = 4000, so
        // sample 2, then 8000 / 4 = 2000 falls short, so it decodes at 4000 pixels.
        while (max(options.outWidth, options.outHeight) / (sample * 2) >= screenSize) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        // A null second pass, such as for a file that isn't an image, becomes an IOException, so
        // callers never get null.
        return decode(options) ?: throw IOException("The picture cannot be read")
    }

    /** Custom category icons, the most recently used first (saving a category touches its icon). */
    @JvmStatic
    fun getCustomIconFiles(context: Context): List<File> =
        getImagesFolder(context)?.listFiles { _, name -> name.contains("category_icon") }
            ?.sortedByDescending { it.lastModified() }
            .orEmpty()
}
