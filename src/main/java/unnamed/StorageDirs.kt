/*
 * Resolves and creates the app's storage folders. appRoot picks the base folder, ensureDir makes a
 * folder on demand, and createReportFile chains the two into a CSV path in the cache folder under
 * the root. For the title March the result is cache/March.csv under the root; only the folder is
 * made, never the file itself.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

/** The app's folders: its root (where backups and images live) and the folder of shared CSV files. */
object StorageDirs {

    /** The external files folder while external storage is mounted, else the internal one, as backups read it. */
    @JvmStatic
    fun appRoot(context: Context): File =
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // getExternalFilesDir can return null even while storage is mounted, so the internal
            // folder is the fallback.
            context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            context.filesDir
        }

    /** The folder at path, made when missing; null when it cannot be made (checked after making, as two threads may make it at once). */
    @JvmStatic
    fun ensureDir(path: String): File? = File(path).takeIf { it.mkdirs() || it.isDirectory }

    /** The folder of the CSV files the app shares through its FileProvider, made when missing. */
    @JvmStatic
    fun ensureDirectory(context: Context): File? = ensureDir(appRoot(context).path + File.separator + "cache")

    /** The CSV file named after title in that folder. */
    @JvmStatic
    fun createReportFile(context: Context, title: String): File? =
        ensureDirectory(context)?.let { File(it, "$title.csv") }
}
