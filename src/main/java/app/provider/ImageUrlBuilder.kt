package app.provider

import android.content.Context
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity

class ImageUrlBuilder(private val context: Context) {
    /**
     * url must not already carry a query string, because a '?' is always appended before dpr and
     * the style parameters.
     */
    fun buildUrl(url: String, style: ApiImage.Style): String {
        val dpr = context.getDisplayDensity()
        // dpr is the Device Pixel Ratio for which we are construction the URL
        // we are passing the dpr of current device of user to server, so the image returned
        // should consider the density of device for which the image is required.
        return "${url}?dpr=${dpr}&${style.parameterString}"
    }
}
