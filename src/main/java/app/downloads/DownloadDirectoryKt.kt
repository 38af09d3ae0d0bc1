/*
 * Resolves the downloaded-tracks folder under the app's no-backup files directory, and creates it
 * on any access where it is missing.
 */
package app.downloads

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

val Context.downloadDirectory get() = File(ContextCompat.getNoBackupFilesDir(applicationContext), "downloaded-tracks")
    .apply {
        if (!isDirectory) {
            mkdirs()
        }
    }
