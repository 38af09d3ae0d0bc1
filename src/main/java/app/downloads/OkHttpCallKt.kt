/*
 * Turns OkHttp's callback-based enqueue into a suspending call: the coroutine resumes with the
 * Response or throws the IOException, and cancelling the coroutine cancels the HTTP call.
 */
package app.downloads

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await() = suspendCancellableCoroutine<Response> { cont ->
    cont.invokeOnCancellation {
        cancel()
    }

    enqueue(
        object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The caller receives the open Response and must close it.
                cont.resume(response)
            }
        }
    )
}
