package app.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads an image for the widget, cropped to a circle or bypassing Glide's caches when asked; null when it fails. */
suspend fun loadBitmap(context: Context, url: String, circleCrop: Boolean, skipCache: Boolean): Bitmap? = withContext(Dispatchers.IO) {
    var request = Glide.with(context).asBitmap().load(url)
    if (circleCrop) request = request.circleCrop()
    if (skipCache) request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    runCatching { request.submit().get() }.getOrNull()
}

/** The colour the widget's background takes from the artwork. */
object ArtworkColorExtractor {
    fun extractColor(bitmap: Bitmap): Int = Palette.from(bitmap).generate().getDominantColor(Color.DKGRAY)
}
