package app.downloads

import android.content.Context
import android.net.Uri
import com.fenrenex.models.database.DatabaseDownloadedTrack
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The "xx" query parameter of this track's URL, with dashes replaced by spaces.
 */
val DatabaseDownloadedTrack.urlParameter
    get() = checkNotNull(
        url.toHttpUrlOrNull()
            ?.queryParameter("xx")
            ?.replace('-', ' ')
    )

/**
 * The offlined file for this track.
 */
fun DatabaseDownloadedTrack.downloadedTrackFile(context: Context) = File(context.downloadDirectory, filename)

/**
 * The offlined file for this track, as a URI.
 */
fun DatabaseDownloadedTrack.downloadedTrackUri(context: Context): Uri = Uri.fromFile(downloadedTrackFile(context))
