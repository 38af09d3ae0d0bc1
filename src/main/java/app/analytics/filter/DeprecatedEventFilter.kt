/*
 * Drops deprecated app events, and deprecated parameters of other events, using rules read from
 * the restrictive-data setting in the app settings that the Facebook SDK fetched. enable sets the
 * flag and loads the rules. Until it runs, both filters return without touching their input. Event
 * names flagged as deprecated go into a set that filterEvents checks. The deprecated parameter
 * lists of the other events go into a list that filterParameters checks.
 */
package app.analytics.filter

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Cleared and refilled on each load. filterParameters loops over a copy of it, so a load
     * running alongside does not change the list it is walking.
     */
    private val deprecatedEvents = mutableListOf<DeprecatedEventParams> ()
    /**
     * Not cleared on reload, unlike deprecatedEvents, so a name added by an earlier load stays in
     * the set.
     */
    private val deprecatedEventNames = hashSetOf<String> ()
    private var enabled = false

    fun enable () {
        enabled = true
        loadDeprecatedEvents()
    }

    @Synchronized
    private fun loadDeprecatedEvents () {
        try {
            val config = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?:
                return
            val stringJson = config.restrictiveDataSetting

            // A missing or empty setting returns before anything is cleared, so any earlier rules
            // stay in place.
            if (stringJson.isNullOrEmpty()) return

            val jsonObj = JSONObject(stringJson)
            deprecatedEvents.clear()
            for (event in jsonObj.keys()) {
                val eventObj = jsonObj.getJSONObject(event) ?: continue
                // An event flagged as deprecated is removed as a whole, so no parameter rules are
                // recorded for it.
                if (eventObj.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(event)
                    continue
                }

                val deprecatedParamObj = eventObj.optJSONArray("deprecated_param")
                val deprecatedParams = mutableListOf<String> ()
                val deprecatedParamEvent =  DeprecatedEventParams(event, deprecatedParams)
                // Without a deprecated_param array the event keeps an empty list, which removes
                // nothing.
                if (deprecatedParamObj != null) {
                    deprecatedParamEvent.deprecateParams = Utility.convertJSONArrayToList(deprecatedParamObj)
                }
                deprecatedEvents.add(deprecatedParamEvent)
            }
        } catch (e: Exception) {
            // Settings that cannot be read or parsed are ignored
        }
    }

    fun filterParameters (parameters: MutableMap<String, Any?>, eventName: String) {
        if (!enabled) return

        // Keys are copied first so removing entries does not disturb the loop. Example: rules for
        // "purchase" list ["a"], and parameters {a, b} for "purchase" leave {b}.
        val paramNames = ArrayList(parameters.keys)
        for (deprecatedEventParams in ArrayList(deprecatedEvents)) {
            if (deprecatedEventParams.eventName != eventName) continue
            for (paramName in paramNames) {
                if (deprecatedEventParams.deprecateParams.contains(paramName)) {
                    parameters.remove(paramName)
                }
            }
        }
    }

    fun filterEvents (events: MutableList<AppEvent>) {
        if (!enabled) return

        val it = events.iterator()
        while (it.hasNext()) {
            val event = it.next()
            if (deprecatedEventNames.contains(event.name)) {
                it.remove()
            }
        }
    }


    class DeprecatedEventParams(val eventName: String, var deprecateParams: List<String>)
}
