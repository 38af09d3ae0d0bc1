package app.playback.options

import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.CastDevice

/** The maxi player's text helpers and the cast route state its MediaRouter callbacks share. */
object PlayerUtils {
    private var routeCount = 0
    private var castDevice: CastDevice? = null

    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /** Null or blank text hides the view. */
    fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        setHidden(view, text.isNullOrBlank())
    }

    fun setCastDevice(device: CastDevice?) {
        castDevice = device
    }

    fun getRouteCount() = routeCount

    fun setRouteCount(count: Int) {
        routeCount = count
    }
}
