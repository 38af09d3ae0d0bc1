package app.fetch

import image.decode.DataSource
import image.decode.ImageSource

/**
 * Return type for fetchers that return raw image data.
 */
data class SourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult()
