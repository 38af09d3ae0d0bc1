package app.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the blocks placed against closing some resource. Throws an
 * IllegalStateException if [unblockClose] is called more often than
 * [blockClose].
 */
internal class CloseGuard(private val closeAction: () -> Unit) {

    /**
     * Counts outstanding blocks. It is read and changed only inside synchronized(this), so the
     * closed check and the count change never interleave with another call.
     */
    private val refCount = AtomicInteger()
    private val closed = AtomicBoolean()
    private val isClosed: Boolean get() = closed.get()

    /**
     * This should be used before accessing an underlying 'closeable'
     * resource. If the resource has already been closed, this returns
     * false. Otherwise, true is returned and the block count is raised.
     */
    fun blockClose(): Boolean {
        // The closed check and the increment share one monitor, so a concurrent unblockClose
        // cannot slip in between them.
        return synchronized(this) {
            if (!isClosed) {
                refCount.incrementAndGet()
                true
            } else false
        }
    }

    /**
     * Unblocks a previous call to [blockClose].
     */
    fun unblockClose() {
        synchronized(this) {
            // The decrement happens before the check, so an unbalanced call leaves the count at -1
            // when it throws.
            val refCount = refCount.decrementAndGet()
            check(refCount >= 0) { "Unbalanced call to unblock() detected." }
        }
    }
}
