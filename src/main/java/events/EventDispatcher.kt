package events

import android.content.Intent
import app.navigation.action.Action
import app.resources3.ActivityProvider
import timber.log.Timber

/**
 * Sends native actions to the web app: each one is broadcast to the Capacitor activity, whose
 * receiver hands it to its NativeToWebEventConsumer. The counterpart of WebEventDispatcher.
 */
class EventDispatcher(
    private val capacitorActivityProvider: ActivityProvider,
) : Dispatcher {

    /** With no activity alive the action is logged and dropped. */
    override fun dispatch(action: Action) {
        val activity = capacitorActivityProvider.getActivity()

        if (activity == null) {
            Timber.w("An action was dispatched, but Capacitor Activity is not alive.")
            return
        }

        // Broadcast is restricted to this app's own package
        Intent(INTENT_ACTION)
            .setPackage(activity.packageName)
            .putExtra(INTENT_EXTRA_NATIVE_TO_WEB_EVENT, action)
            .also { activity.sendBroadcast(it) }
    }

    companion object {
        const val INTENT_ACTION = "com.fenrenex.actions.native_event"
        const val INTENT_EXTRA_NATIVE_TO_WEB_EVENT = "native_to_web_event"
    }
}
