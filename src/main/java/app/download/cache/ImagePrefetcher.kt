/*
 * Suspends the caller until Glide has finished one load of a URL into a throwaway target, so
 * images enter Glide's cache one after another. Success, failure, clearing and a thrown exception
 * all resume the coroutine with Unit, so callers cannot tell these outcomes apart.
 */
package app.download.cache

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ImagePrefetcher(
    private val dispatchers: CoroutinesDispatchers
) {

    suspend fun cacheImage(context: Context, url: String) = withContext(dispatchers.IO) {
        suspendCancellableCoroutine<Unit> { cont ->
            val isResumed = AtomicBoolean(false)

            // Resumes the continuation at most once, whichever callback comes first
            fun resumeOnce() {
                // compareAndSet lets only the first callback resume the coroutine, because
                // resuming a continuation twice throws IllegalStateException.
                if (isResumed.compareAndSet(false, true)) {
                    cont.resume(Unit)
                }
            }

            try {
                Glide.with(context)
                    .load(url)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            resumeOnce()
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            resumeOnce()
                        }

                        override fun onLoadFailed(error: Drawable?) {
                            resumeOnce()
                        }
                    })
            } catch (e: Exception) {
                // Without this, an exception while starting the request would leave the coroutine
                // suspended until cancelled, since no callback would fire.
                resumeOnce()
            }
        }
    }
}
