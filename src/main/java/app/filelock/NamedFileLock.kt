package app.filelock

import java.util.concurrent.locks.ReentrantLock

/**
 * One in-memory lock is shared by every instance with the same filename. A file lock is added only
 * when protected is true.
 */
internal class NamedFileLock(filename: String, protected: Boolean) {

    /**
     * Underlying lock for a file path.
     */
    private val lock = lockFor(filename)

    /**
     * File lock, created only if a safeguard against concurrent access
     * from different *processes* is requested.
     */
    private val fileLock = if (protected) newFileLock(filename) else null

    /**
     * Executes [onLocked] with the specific locks acquired.
     *
     * @param [onLocked] the code executed when locked.
     * @param [onLockError] called when the lock cannot be acquired; it must throw.
     */
    fun <T> withLock(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        var locked = false
        // This is taken before the try, so a failed lock() has nothing to unlock.
        lock.lock()

        try {
            // This is taken only while holding the thread lock. Within one JVM, an overlapping
            // FileChannel.lock would throw OverlappingFileLockException.
            fileLock?.acquire()
            // Once set, failures come from onLocked or the release and are rethrown. Only acquire
            // failures reach onLockError.
            locked = true
            try {
                return onLocked()
            } finally {
                fileLock?.release()
            }
        } catch (t: Throwable) {
            if (locked) throw t
            onLockError(t)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        /**
         * Stores shared [ReentrantLock] instances per file path.
         */
        private val locks = mutableMapOf<String, ReentrantLock>()

        /**
         * Instance of [FileLock] for file-system locking of the path.
         */
        private fun newFileLock(filename: String): FileLock = FileLock(filename)

        /**
         * Returns the in-memory [ReentrantLock] shared by all instances for a file path.
         */
        private fun lockFor(filename: String): ReentrantLock = synchronized(this) {
            // Entries are never removed, so every lookup for the same path returns the same lock.
            locks.getOrPut(filename) { ReentrantLock() }
        }
    }
}
