package app.analytics2

import app.device.JsonObjectBuilder

/**
 * Properties of events that came from the web app: the given builder, or a new one when there is
 * none, tagged in place as such.
 */
object EventProperties {
  fun prepare(properties: JsonObjectBuilder?): JsonObjectBuilder =
    (properties ?: JsonObjectBuilder()).putFlag("isCapacitorEvent", true)
}
