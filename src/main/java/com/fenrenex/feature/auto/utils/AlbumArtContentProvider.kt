/*
 * Serves remote images to other apps through content URIs of this provider's own authority.
 * toContentUri maps a remote image URI to a content URI and records the pair in a process-wide
 * in-memory map. When a client opens the content URI, openFile looks in the cache directory for a
 * file named after the URI's last path segment. If that file is missing, it downloads the image
 * there through a temporary file and returns a read-only descriptor. The remote URI must be
 * registered in the same process before its first open.
 */
package com.fenrenex.feature.auto.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * ContentProvider that serves artwork images for Android Auto through content URIs.
 *
 * Remote image URIs are registered via [toContentUri]; when a content URI is opened, the image
 * is downloaded on demand via OkHttp into the app cache directory and served from there.
 */
class AlbumArtContentProvider : ContentProvider() {

    companion object {
        // Maps content URIs handed out by this provider to the remote image URIs they stand for.
        private val remoteUris = ConcurrentHashMap<Uri, Uri>()

        /**
         * A null or empty path is replaced by a fixed default image URL, so toLocalUri below gets
         * a path it can convert.
         */
        private fun withDefaultImage(uri: Uri): Uri {
            val file = uri.encodedPath
            val noFileName = file.isNullOrEmpty()
            return when (noFileName) {
                true -> Uri.parse("https://cdn-images.example/sys/ph/artist-default.jpg")
                false -> uri
            }
        }

        /**
         * Flattens the remote path into a single segment: /a/b/c.jpg becomes a:b:c.jpg under app/,
         * and that segment later names the cache file. Host and query are dropped, so remote URIs
         * that differ only in those parts share one content URI.
         */
        private fun toLocalUri(uri: Uri): Uri? {
            val file = uri.encodedPath?.takeIf { it.isNotEmpty() }
                ?.substring(1)
                ?.replace('/', ':')
                ?: return null

            val path = "app/$file"
            return Uri.Builder().scheme("content").authority("com.fenrenex.app").path(path).build()
        }

        fun artistImageUrl(personId: String): String =
            "https://cdn-images.example/artists/$personId/main.jpg?auto=format%2Ccompress&dpr=1&crop=faces&fit=crop&w=96&h=96"

        fun toContentUri(remoteUri: Uri): Uri {
            val uri = withDefaultImage(remoteUri)
            val contentUri = toLocalUri(uri) ?: return Uri.EMPTY
            // Registering again under the same content URI replaces the remote URI stored earlier.
            remoteUris[contentUri] = uri
            return contentUri
        }
    }

    override fun onCreate(): Boolean = true

    /**
     * Only openFile does real work; the table-style operations return null or zero.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * The mode argument is not checked. A file already in the cache is served without any network
     * call.
     */
    override fun openFile(localUri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: throw IllegalStateException("Context unavailable")
        val file = getCacheFile(context, localUri)

        if (!file.exists()) {
            // Only content URIs registered through toContentUri in this process can be downloaded;
            // otherwise the open fails.
            val remoteUri = remoteUris[localUri] ?: throw FileNotFoundException(localUri.path)
            downloadTo(remoteUri, file)
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    private fun getCacheFile(context: Context, uri: Uri): File {
        val path = uri.lastPathSegment ?: throw FileNotFoundException("Invalid URI: $uri")
        return File(context.cacheDir, path)
    }

    private fun createClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    private fun downloadTo(uri: Uri, file: File) {
        // The thread id in the temporary name keeps concurrent downloads of the same file on
        // different threads from writing into one file.
        val tmp = File(file.parentFile, "${file.name}.${Thread.currentThread().id}.part")
        try {
            val client = createClient()
            client.newCall(
                Request.Builder().url(uri.toString()).build(),
            ).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Download failed: ${response.code}")
                val body = response.body ?: throw IOException("Empty response body")
                tmp.outputStream().use { out ->
                    body.byteStream().copyTo(out)
                }
            }
            // The cache file appears only after the copy finishes, so openFile's exists check does
            // not treat a partly written file as cached.
            if (!tmp.renameTo(file)) throw IOException("Failed to move downloaded file")
        } catch (e: Exception) {
            // Removes the partial temporary file so the next open downloads again.
            tmp.delete()
            Timber.d(e, "[Android Auto] Failed to download file: ${e.message}")
            // Every failure, including HTTP errors and I/O errors, reaches the caller as
            // FileNotFoundException, which is the exception openFile declares.
            throw FileNotFoundException("Failed to download file: ${e.message}")
        }
    }
}
