/*
 * Names an analytics event with optional properties, passed to trackEvent.
 */
package app.tracking

import app.device.JsonObjectBuilder

data class TrackingEvent(val eventName: String, val properties: JsonObjectBuilder?)
