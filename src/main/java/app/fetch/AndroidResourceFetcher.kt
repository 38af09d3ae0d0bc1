/*
 * Loads images addressed by android.resource URIs. The Factory accepts only URIs with that scheme;
 * fetch then resolves the owning package's Resources, reads the resource's file path to guess a
 * MIME type, and branches on it. XML resources are inflated as drawables, and vector drawables are
 * rasterised into a bitmap at the requested size and config. Any other resource is opened as a raw
 * byte stream and wrapped in an image source tagged with its package, id and density. Both
 * branches report the disk as the data source.
 */
package app.fetch

import image.decode.DataSource
import image.decode.ResourceMetadata
import image.decode.createImageSource

import image.request.Options

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap

import image.util.DrawableUtils
import image.util.getDrawableCompat
import image.util.getMimeTypeFromUrl
import image.util.getXmlDrawableCompat
import image.util.isVector

import image.loader.ImageLoader

import okio.buffer
import okio.source

/**
 * A [Fetcher] that fetches drawables and mipmaps from [Context.resources].
 */
internal class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // Resolve the package and id of the Android resource.
        val packageName = uri.authority?.takeIf { it.isNotBlank() }
            ?: throwInvalidUriException(uri)
        val id = uri.pathSegments.lastOrNull()?.toIntOrNull()
            ?: throwInvalidUriException(uri)
        val context = options.context
        // Resources of another package come from the package manager, which throws if that package
        // is not installed.
        val resources = when {
            packageName == context.packageName -> {
                context.resources
            }
            else -> {
                context.packageManager.getResourcesForApplication(packageName)
            }
        }
        val value = TypedValue()
        // With resolveRefs true, aliases are followed to the final value, whose string is the
        // resource's file path.
        resources.getValue(id, value, true)
        val path = value.string
        // Keeps the slash and file name, e.g. res/drawable/icon.png gives /icon.png, which is
        // enough for the extension lookup.
        val entryName = path.subSequence(path.lastIndexOf('/'), path.length).toString()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(entryName)

        // XML resources are not image bytes, so they are inflated as drawables: own-package ones
        // through the context, others from the foreign Resources.
        return if (mimeType == "text/xml") {
            // Determine if the resource is a vector drawable.
            var drawable = if (packageName == context.packageName) {
                context.getDrawableCompat(id)
            } else {
                context.getXmlDrawableCompat(resources, id)
            }
            val isVector = drawable.isVector
            // Convert the vector drawable into a bitmap.
            if (isVector) {
                val bitmap = DrawableUtils.convertToBitmap(
                    drawable,
                    options.bitmapConfig,
                    options.size,
                    options.scale,
                    options.allowInexactSize
                )
                // The bitmap is wrapped with this app's resources, not those of the source
                // package.
                drawable = BitmapDrawable(context.resources, bitmap)
            }
            DrawableResult(drawable, isVector, DataSource.DISK)
        } else {
            // openRawResource fills this TypedValue, and its density goes into the resource
            // metadata.
            val typedValue = TypedValue()
            val source = resources.openRawResource(id, typedValue).source().buffer()
            SourceResult(
                source = createImageSource(source, context, ResourceMetadata(packageName, id, typedValue.density)),
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    /**
     * Returning Nothing lets this call sit on the right of the elvis operators above.
     */
    private fun throwInvalidUriException(data: Uri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $data")
    }

    class Factory : Fetcher.Factory<Uri> {

        private fun Uri.isAndroidResource(): Boolean {
            return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }

        /**
         * Null means this fetcher declines the URI.
         */
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (!data.isAndroidResource()) return null
            return AndroidResourceFetcher(data, options)
        }
    }
}
