/*
 * Caches one ApiImage ahead of display: its thumbnail and cover URLs, resolved for the screen
 * density, go to ImagePrefetcher.cacheImage one after another.
 */
package app.download.cache

import android.content.Context
import com.fenrenex.models.api.ApiImage

class ImagePreloader(
    private val appContext: Context,
    private val preloadImageUseCase: ImagePrefetcher
) {
    suspend fun preloadImage(apiImage: ApiImage) {
        // The same density feeds both URLs, so both match this device's display.
        val density: Float = appContext.resources.displayMetrics.density
        val thumbnailUrl: String = apiImage.getUrl(density, ApiImage.Style.THUMBNAIL)
        preloadImageUseCase.cacheImage(appContext, thumbnailUrl)
        val coverUrl: String = apiImage.getUrl(density, ApiImage.Style.COVER_IMAGE)
        preloadImageUseCase.cacheImage(appContext, coverUrl)
    }
}
