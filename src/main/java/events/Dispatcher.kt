package events

import app.navigation.action.Action

/** Hands a native action on to the web app. */
interface Dispatcher {
    fun dispatch(action: Action)
}
