package unnamed

/**
 * Turns the bytes of the subcategories plist into the content of their upload file
 * (SubCategoriesAudio.plist.gz).
 */
object ByteArrayUtils {
    /** The gzipped bytes, as the other plist.gz files of the sync are written. */
    fun toUploadFile(bytes: ByteArray): ByteArray = PlistUtils().gzip(bytes)
}
