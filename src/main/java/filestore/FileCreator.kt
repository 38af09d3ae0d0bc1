/*
 * Creates an empty file once its parent directory exists or can be made, returning false and
 * logging an error with the path for any failure instead of throwing.
 */
package filestore

import app.device.AnalyticsTracker
import java.io.File
import java.io.IOException

class FileCreator(
    private val analyticsTracker: AnalyticsTracker,
) {

    private fun logCreationFailure(path: File) {
        return analyticsTracker.logError(
            "file creation failed",
            IOException(),
            "path: $path"
        )
    }

    @Suppress("NestedBlockDepth")
    fun createFile(path: File): Boolean {
        // Make sure the parent is available before creating a new file
        var isFileCreated = path.parentFile?.exists() == true || path.parentFile?.mkdirs() == true
        // A path with no parent gives false above, so it is logged as a failure without trying to
        // create anything.
        if (isFileCreated) {
            // createNewFile returns false when the file already exists, so an existing file also
            // counts as a failure.
            isFileCreated = path.createNewFile()
        }

        if (isFileCreated.not()) {
            logCreationFailure(path)
        }
        return isFileCreated
    }
}
