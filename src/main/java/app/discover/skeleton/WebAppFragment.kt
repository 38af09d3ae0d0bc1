package app.discover.skeleton

import androidx.fragment.app.Fragment
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.models.WebLocation

/**
 * The embedded web app as its hosts see it: MainActivity shows fragmentHost in the web tabs and
 * routes locations and deep links to it; the activity provider and WebEventHandler reach it too.
 */
interface WebAppFragment {
    val fragmentHost: Fragment

    fun onPresenterResumed()
    fun openBlankLocation()
    fun openDeeplink(zenveTra: ZenveTra)
    fun openLocation(webLocation: WebLocation)
    fun setLoading(loading: Boolean)
    fun destroy()
}
