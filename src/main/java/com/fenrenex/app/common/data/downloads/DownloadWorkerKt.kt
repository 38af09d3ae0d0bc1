/*
 * Turns OkHttp's callback-based enqueue into a suspending call that resumes with the response or
 * the IOException, and cancels the HTTP call when the coroutine is cancelled.
 */
@file:JvmName("DownloadWorkerKt")

package com.fenrenex.app.common.data.downloads

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation {
        cancel()
    }

    enqueue(object : Callback {

        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The caller owns the returned response and must close it.
            cont.resume(response)
        }
    })
}
