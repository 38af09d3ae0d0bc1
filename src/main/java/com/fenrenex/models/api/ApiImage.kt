package com.fenrenex.models.api

import android.content.Context
import kotlinx.serialization.Serializable

/**
 * An item's image on the image service, stored under "<path>/<id>/main.jpg". A subtype that
 * carries the item's own image URL is fetched from that URL instead. [getUrl] asks for the image at
 * the screen's density (dpr), sized and cropped as the [Style] says.
 */
@Serializable
sealed class ApiImage {
    abstract val path: String
    abstract val id: String

    /** The item's own image URL, when the backend gave one. */
    protected open val imageUrl: String? get() = null

    fun getUrl(density: Float = 1f, style: Style): String {
        val url = imageUrl?.takeIf { it.isNotBlank() } ?: "$BASE_URL/$path/$id/main.jpg"
        return "$url?dpr=$density&${style.parameterString}"
    }

    @Serializable
    data class Playlist(override val id: String, val url: String?) : ApiImage() {
        override val path get() = "playlists"
        override val imageUrl get() = url
    }

    @Serializable
    data class Profile(override val id: String) : ApiImage() {
        override val path get() = "artists"
    }

    @Serializable
    data class Avatar(override val id: String, val url: String) : ApiImage() {
        override val path get() = "artists"
        override val imageUrl get() = url
    }

    @Serializable
    data class Recording(override val id: String) : ApiImage() {
        override val path get() = "recordings"
    }

    @Serializable
    data class Mood(val slug: String, val image: String? = null) : ApiImage() {
        override val path get() = "moods"
        override val id get() = slug
        override val imageUrl get() = image
    }

    @Serializable
    data class Epoch(override val id: String) : ApiImage() {
        override val path get() = "epochs"
    }

    @Serializable
    data class Genre(override val id: String) : ApiImage() {
        override val path get() = "genres"
    }

    @Serializable
    data class Instrument(override val id: String) : ApiImage() {
        override val path get() = "instruments"
    }

    @Serializable
    data class AlbumPreview(val url: String?, override val id: String) : ApiImage() {
        override val path get() = "albums"
        override val imageUrl get() = url
    }

    /** An image known only by its URL, such as a browsable item's remote artwork. */
    @Serializable
    data class Generic(override val id: String, val url: String) : ApiImage() {
        override val path get() = "images"
        override val imageUrl get() = url
    }

    /** The size and crop that a place on screen asks of the image service, in dp. */
    class Style(val parameterString: String) {
        companion object {
            val THUMBNAIL = Style("fit=crop&w=56&h=56")
            val SEARCH_ITEM = Style("fit=crop&w=56&h=56")
            val AVATAR = Style("fit=crop&crop=faces&mask=ellipse&fm=png&w=56&h=56")
            val ENSEMBLE = Style("fit=crop&fm=png&w=56&h=56")
            val COLLECTION_ITEM = Style("fit=crop&w=165&h=165")
            val PERSONAL_PLAYLIST_COVER = Style("fit=crop&w=165&h=165")
            val NOTIFICATION = Style("fit=crop&w=256&h=256")
            val MAXI_PLAYER = Style("fit=crop&w=360&h=360")
            val PLAYLIST_COVER = Style("fit=crop&w=360&h=360")
            val PLAYLIST_COVER_BLURRED = Style("fit=crop&w=360&h=360&blur=200")
            val COVER_IMAGE = Style("fit=crop&w=400&h=400")
            val LOCK_SCREEN = Style("fit=crop&w=512&h=512")
            val CHROMECAST = Style("fit=crop&w=720&h=720")
        }
    }

    companion object {
        const val BASE_URL = "https://img-prod.example"
    }
}

/** Pixels per dp of this context's screen. */
fun Context.getDisplayDensity(): Float = resources.displayMetrics.density

@JvmName("displayDensityOf")
fun getDisplayDensity(context: Context): Float = context.getDisplayDensity()
