package app.share

import F6.I_2
import F6.O_2
import F6.a_2
import F6.r
import V6.K_2
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

object StagingUploader {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImage(accessToken: a_2?, imageUri: Uri, callback: I_2.b_2?): I_2 {
        // A Uri that passes the first check but has a null path is tried against the second check
        // before the exception.
        return if (K_2.V(imageUri) && imageUri.path != null) {
            // file:// Uri, stage it as a file
            File(imageUri.path).let {
                stageFile(accessToken, it, callback)
            }
        } else if (K_2.S(imageUri)) {
            // content:// Uri, stage it as an asset

            val pfd = I_2.f_2(imageUri, "image/png")
            // The descriptor goes under the "file" key, the same key stageFile uses.
            val bundle = Bundle(1).apply {
                putParcelable("file", pfd)
            }
            I_2(accessToken, "me/staging_resources", bundle, O_2.POST, callback)
        } else {
            throw r("The image Uri must be either a file:// or content:// Uri")
        }
    }


    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageFile(accessToken: a_2?, file: File?, callback: I_2.b_2?): I_2 {
        // Throws FileNotFoundException when the file cannot be opened, so no request is built.
        val pfd = ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )

        val pfd2 = I_2.f_2(pfd, "image/png")
        val bundle = Bundle(1).apply {
            putParcelable("file", pfd2)
        }
        return I_2(accessToken, "me/staging_resources", bundle, O_2.POST, callback)
    }
}
