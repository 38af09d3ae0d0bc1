/*
 * Sends a WebEvent as a broadcast limited to the app's own package, from whatever activity the
 * ActivityProvider returns at that moment. With no activity, the event is logged and dropped and
 * Unit is returned; otherwise the sent Intent is returned, hence the Any type.
 */
package app.di.widget

import android.content.Context
import android.content.Intent
import app.resources3.ActivityProvider
import timber.log.Timber

class WebEventDispatcher(
    private val capacitorActivityProvider: ActivityProvider,
) {

    fun dispatch(event: WebEvent): Any {
        val activity = capacitorActivityProvider.getActivity()

        if (activity == null) {
            Timber.e("An event was dispatched, but Capacitor Activity is not alive.")
            return Unit
        }

        // Broadcast is restricted to this app's own package
        return Intent(INTENT_ACTION)
            .setPackage(activity.packageName)
            .putExtra(INTENT_EXTRA_WEB_TO_NATIVE_EVENT, event)
            .also { activity.sendBroadcast(it) }
    }

    companion object {
        /**
         * Receivers filter on this action and read the event under the extra key below.
         */
        const val INTENT_ACTION = "com.fenrenex.actions.web_event"
        const val INTENT_EXTRA_WEB_TO_NATIVE_EVENT = "web_to_native_event"
    }
}
