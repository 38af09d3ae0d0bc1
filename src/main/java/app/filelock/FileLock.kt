package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

/**
 * Provides a managed file system lock, preventing access from other JVMs.
 */
internal class FileLock(filename: String) {
    /**
     * Holds the channel of the locked file.
     */
    private var channel: FileChannel? = null

    /**
     * Path of the lock file.
     */
    private val lockPath: String = "$filename.lck"

    /**
     * Acquires the underlying lock, if not already acquired.
     */
    fun acquire() {
        // Repeated calls keep the existing lock and do not reopen the file.
        if (channel != null) return
        try {
            File(lockPath).run {
                parentFile?.mkdirs()
                // The lock file is created, or truncated if it exists. lock() blocks until the OS
                // grants an exclusive lock.
                channel = FileOutputStream(this).channel
                channel?.lock()
            }
        } catch (t: Throwable) {
            // The half-opened channel is closed and cleared, so a later acquire starts over.
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$lockPath'.", t)
        }
    }

    /**
     * Releases the underlying lock, if held.
     */
    fun release() {
        channel?.let {
            try {
                it.close()
            } finally {
                // Cleared even if close throws, so a later acquire can reopen.
                channel = null
            }
        }
    }
}
