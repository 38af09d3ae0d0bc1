/*
 * Models each in-app web destination as a closed set of subclasses: objects for fixed pages, and
 * classes that carry the ids a page needs. Because the class is sealed, every destination is known
 * at compile time. The slug lookup therefore needs no else branch, and it stops compiling if a
 * subclass is added without a slug. Serializable lets a location be stored or passed wherever that
 * is required.
 */
package com.fenrenex.models

import java.io.Serializable

sealed class WebLocation : Serializable {
    /**
     * Derived on each read from the runtime type alone, so ids carried by subclasses never appear
     * in it; for example, Work("42") and Work("7") both give "work".
     */
    val slug
        get() = when (this) {
            is Browse -> "browse"
            is CollectionEvents -> "collectionEvents"
            is CollectionArtists -> "collectionArtists"
            is Discover -> "discover"
            is Gch -> "gch"
            is Profile -> "profile"
            is Work -> "work"
            is Recording -> "recording"
            is RecordingInformation -> "recordingInformation"
            is Playlist -> "playlist"
            is Album -> "album"
            is Mix -> "mix"
            is TelraTor -> "telraTor"
            is DiscoverGroup -> "discoverGroup"
            is SubDiscoverPage -> "subDiscoverPage"
            is LivestreamEvents -> "livestreamEvents"
            is LivestreamEventsGroup -> "livestreamEventsGroup"
            is LivestreamEventsSingleEvent -> "livestreamEventsSingleEvent"
            is PathName -> "pathname"
            is Blank -> "blank"
        }

    class PathName(val pathName: String?) : WebLocation()
    object Browse : WebLocation()
    object Discover : WebLocation()
    object Gch : WebLocation()
    object CollectionEvents : WebLocation()
    object CollectionArtists : WebLocation()
    object Blank : WebLocation()
    class Profile(val profileId: String) : WebLocation()
    class Work(val workId: String) : WebLocation()
    class Recording(val recordingId: String) : WebLocation()
    class RecordingInformation(val recordingId: String) : WebLocation()
    class Playlist(val playlistId: String) : WebLocation()
    class Album(val albumId: String) : WebLocation()
    class Mix(val mixId: String) : WebLocation()
    class TelraTor(val telraTorId: String) : WebLocation()
    class DiscoverGroup(val groupType: String, val groupId: String) : WebLocation()
    class SubDiscoverPage(val pageId: String) : WebLocation()
    class LivestreamEvents(val scrollToCategorySlug: String? = null) : WebLocation()
    class LivestreamEventsGroup(val groupId: String) : WebLocation()
    class LivestreamEventsSingleEvent(val livestreamEventSlug: String?) : WebLocation()

    companion object {
        /**
         * Compiled once on first use; matches "/discover", "/discover/", or "/discover#" followed
         * by at least one character, but not "/discover/x".
         */
        val REGEX_DISCOVER_FRONT_PAGE by lazy { "^\\/discover(?:\\/?|#.+)$".toRegex() }
    }
}
