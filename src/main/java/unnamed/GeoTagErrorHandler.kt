package unnamed

/**
 * Logs geo tag failures reported through the coroutine exception handler.
 */
internal object GeoTagErrorHandler: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLog.error(throwable, "failed to add geo tag to records")
    }
}
