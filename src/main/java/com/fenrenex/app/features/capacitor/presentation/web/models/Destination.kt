/*
 * Maps a fixed set of screen destinations to string keys and back, and packs a destination into a
 * Capacitor JSObject. The value getter and toDestination are inverse tables, so each destination
 * survives a round trip through its key. toJSObject writes the key first, then lets
 * addDestinationSpecificData add extra fields for the one case that has them.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject

sealed class Destination {
    object Browse : Destination()
    object Discover : Destination()
    object Periods : Destination()
    object GlobalConcertHall : Destination()
    object Moods : Destination()
    object Blank : Destination()
    object LongLoadingPage : Destination()
    object BackPressTest : Destination()
    object PlaybackTest : Destination()
    object PlaybackTest2 : Destination()
    object BrowseEndpoints : Destination()
    object TrackingTest : Destination()
    object DownloadTest : Destination()
    object MessageBubbleTest : Destination()

    /**
     * The when is exhaustive over the sealed class, so a new object will not compile until it gets
     * a key here; toDestination also needs a matching branch, or the new key will decode as
     * Discover.
     */
    val value: String
        get() = when (this) {
            is Browse -> "browse"
            is Discover -> "discover"
            is Periods -> "periods_view_all"
            is GlobalConcertHall -> "global_concert_hall"
            is Moods -> "moods"
            is Blank -> "blank"
            is LongLoadingPage -> "long_loading_page"
            is BackPressTest -> "back_test"
            is PlaybackTest -> "playback_test"
            is PlaybackTest2 -> "playback_test2"
            is BrowseEndpoints -> "browse_endpoints"
            is TrackingTest -> "tracking_test"
            is DownloadTest -> "download_test"
            is MessageBubbleTest -> "message_bubble_test"
        }

    fun toJSObject(): JSObject = JSObject().apply {
        put("destinationType", value)
        // The label is needed because inside apply, this is the JSObject. For GlobalConcertHall
        // the result is destinationType "global_concert_hall" plus destinationSpecificData
        // "testData".
        addDestinationSpecificData(this@Destination)
    }
}

fun JSObject.addDestinationSpecificData(destination: Destination) {
    when (destination) {
        is Destination.GlobalConcertHall -> put("destinationSpecificData", "testData")
        else -> Unit
    }
}

// Unknown or missing values fall back to Discover.
fun String?.toDestination(): Destination {
    // Null matches no literal and reaches else, and so does a near miss: "periods" gives Discover,
    // while "periods_view_all" gives Periods.
    return when (this) {
        "back_test" -> Destination.BackPressTest
        "blank" -> Destination.Blank
        "browse" -> Destination.Browse
        "discover" -> Destination.Discover
        "global_concert_hall" -> Destination.GlobalConcertHall
        "long_loading_page" -> Destination.LongLoadingPage
        "moods" -> Destination.Moods
        "periods_view_all" -> Destination.Periods
        "playback_test" -> Destination.PlaybackTest
        "playback_test2" -> Destination.PlaybackTest2
        "browse_endpoints" -> Destination.BrowseEndpoints
        "tracking_test" -> Destination.TrackingTest
        "download_test" -> Destination.DownloadTest
        "message_bubble_test" -> Destination.MessageBubbleTest
        else -> Destination.Discover
    }
}
