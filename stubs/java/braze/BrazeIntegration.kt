// Stand-in for Segment's Braze destination (not served by any registry reached here): only the members this app calls.
package braze

import android.content.Context
import com.braze.Braze
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.DestinationPlugin

/** Hands Segment's track events to Braze as custom events; client() is the Braze instance it uses. */
class BrazeIntegration(private val context: Context) : DestinationPlugin() {
    override val key = "Appboy"

    fun client(): Braze = Braze.getInstance(context)

    override fun track(payload: TrackEvent): BaseEvent {
        client().logCustomEvent(payload.event)
        return payload
    }
}
