/*
 * Contract between the host and a web-app fragment. The host drives the fragment with navigation,
 * deeplink, back-press, foreground and leave calls. It also subscribes to events that the fragment
 * passes back for the host to handle.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import androidx.fragment.app.Fragment
import com.fenrenex.app.features.capacitor.presentation.web.models.Deeplink
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.Observable

interface WebAppFragment {
  sealed class Event {
    object BackPressNotHandled : Event()
    class HighlightTab(val tabToHighlight: MainActivity.Tab) : Event()
    /**
     * Carries the location the restarted web app should start from.
     */
    class WebAppRestartNecessary(val startLocation: WebLocation) : Event()
  }

  val fragment: Fragment
  val events: Observable<Event>

  fun navigateTo(webLocation: WebLocation)
  fun openDeeplink(deeplink: Deeplink)
  fun delegateBackPress()
  fun setForeground(isForeground: Boolean)
  fun notifyUserIsLeavingEmbeddedWebApp()
}
