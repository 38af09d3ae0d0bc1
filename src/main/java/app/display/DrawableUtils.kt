package app.display

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import y0.k_2
import y0.l_2

fun Drawable.size(): Long = computeDrawableSize(this)

private fun computeDrawableSize(drawable: Drawable): Long {
    // A negative intrinsic width or height means the drawable has no intrinsic size, so k_2.b.a()
    // is returned instead.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        l_2.a(drawable.intrinsicWidth, drawable.intrinsicHeight)
    } else {
        k_2.b.a()
    }
}

/**
 * NONE skips locking. Concurrent first calls may each create a Handler.
 */
private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

private fun lazyMainHandler(): Handler = mainHandlerLazy.value

fun mainHandler(): Handler = lazyMainHandler()
