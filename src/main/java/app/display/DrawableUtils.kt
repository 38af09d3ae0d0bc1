package app.display

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

fun Drawable.size(): Long = computeDrawableSize(this)

private fun computeDrawableSize(drawable: Drawable): Long {
    // A negative intrinsic width or height means the drawable has no intrinsic size, so Size.Unspecified.packedValue
    // is returned instead.
    return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()).packedValue
    } else {
        Size.Unspecified.packedValue
    }
}

/**
 * NONE skips locking. Concurrent first calls may each create a Handler.
 */
private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

private fun lazyMainHandler(): Handler = mainHandlerLazy.value

fun mainHandler(): Handler = lazyMainHandler()
