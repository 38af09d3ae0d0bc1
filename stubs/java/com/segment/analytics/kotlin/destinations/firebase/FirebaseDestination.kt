// Stand-in for Segment's Firebase destination: the served one (1.5.6) needs a newer Segment core than
// the app's 1.13.1 and the Firebase Analytics SDK, which the app does not link; events are not sent on.
package com.segment.analytics.kotlin.destinations.firebase

import android.content.Context
import com.segment.analytics.kotlin.core.platform.DestinationPlugin

class FirebaseDestination(@Suppress("unused") private val context: Context) : DestinationPlugin() {
    override val key = "Firebase"
}
