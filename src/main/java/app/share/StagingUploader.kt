/*
 * Builds an unsent Graph API POST request to "me/staging_resources" with the given token and
 * callback, carrying the image in a one-entry bundle under "file" tagged image/png. stageImage
 * picks the source by Uri scheme: file Uris are opened as a read-only descriptor through
 * stageFile, and content Uris are passed as the Uri itself.
 */
package app.share

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

object StagingUploader {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImage(accessToken: AccessToken?, imageUri: Uri, callback: GraphRequest.Callback?): GraphRequest {
        // A file Uri whose path is null is not staged as a file; it falls through and throws
        // unless it is also a content Uri.
        return if (Utility.isFileUri(imageUri) && imageUri.path != null) {
            // file:// Uri, stage it as a file
            File(imageUri.path).let {
                stageFile(accessToken, it, callback)
            }
        } else if (Utility.isContentUri(imageUri)) {
            // content:// Uri, stage it as an asset

            val pfd = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val bundle = Bundle(1).apply {
                putParcelable("file", pfd)
            }
            GraphRequest(accessToken, "me/staging_resources", bundle, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }


    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageFile(accessToken: AccessToken?, file: File?, callback: GraphRequest.Callback?): GraphRequest {
        // Opening throws FileNotFoundException when the file does not exist, so no request is
        // built.
        val pfd = ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )

        val pfd2 = GraphRequest.ParcelableResourceWithMimeType(pfd, "image/png")
        val bundle = Bundle(1).apply {
            putParcelable("file", pfd2)
        }
        return GraphRequest(accessToken, "me/staging_resources", bundle, HttpMethod.POST, callback)
    }
}
