/*
 * Two kinds of icon share one interface, a stored name and a way to load its image; both are data
 * classes, so icons with equal file names or paths are equal.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.io.IOException

/** The icon of a category: an icon of the app's assets or a picture of the user's own. */
sealed class CategoryIcon {

    /** What the category stores as its icon; empty when it has none. */
    abstract val name: String

    /** The icon's image, or null when it cannot be read. */
    abstract fun getDrawable(context: Context): Drawable?

    fun showIn(view: ImageView) {
        // A null drawable clears the view's image.
        view.setImageDrawable(getDrawable(view.context))
    }

    /** An icon of the assets folder "categories", with its selected look from "categories_selected". */
    data class CategoryIconDrawable(val iconFile: String, val selectedIconFile: String) : CategoryIcon() {
        override val name: String
            get() = iconFile

        override fun getDrawable(context: Context): Drawable? = try {
            // use closes the stream; an undecodable file gives null, a missing one throws
            // IOException, which is turned into null below.
            context.assets.open(iconFile).use { stream ->
                BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) }
            }
        } catch (e: IOException) {
            null
        }
    }

    /** A custom icon: a picture file, named with "category_icon", in the images folder. */
    data class CategoryIconResource(val path: String) : CategoryIcon() {
        override val name: String
            get() = path

        /**
         * A missing or unreadable file makes decoding return null, so no exception reaches the
         * caller.
         */
        override fun getDrawable(context: Context): Drawable? =
            BitmapFactory.decodeFile(path)?.let { BitmapDrawable(context.resources, it) }
    }
}
