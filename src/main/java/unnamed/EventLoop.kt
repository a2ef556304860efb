/*
 * Tracks how many users hold the loop, packing unconfined uses into the upper 32 bits of one Long,
 * and keeps a lazily created queue of resumers that are run one per call.
 */
package unnamed

public abstract class EventLoop : EventLoopBase() {
    // unconfined uses are counted in the upper 32 bits
    private var useCount = 0L
    private var shutdownRequested = false
    private var unconfinedQueue: ArrayQueue<CoroutineResumer<*>>? = null

    fun decrementUseCount() {
        val updated = run {
            useCount -= (1L shl 32)
            // This return leaves decrementUseCount itself, since run is inline, so shutdown is
            // skipped while any use remains; e.g. 0x1_00000001 drops to 1.
            if (useCount > 0L) return
            shutdownRequested
        }
        if (updated) shutdown()
    }

    fun enqueueUnconfined(resumer: CoroutineResumer<*>) {
        val unconfinedQueue = unconfinedQueue ?:
                ArrayQueue<CoroutineResumer<*>>().also { unconfinedQueue = it }
        unconfinedQueue.addLast(resumer)
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) (1L shl 32) else 1L
        if (!unconfined) shutdownRequested = true
    }

    fun isUnconfinedLoopActive() = useCount >= (1L shl 32)

    open fun shutdown() {}

    fun processUnconfinedQueue(): Boolean {
        val unconfinedQueue = unconfinedQueue ?: return false
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}
