/*
 * Names the two audio sources, each with a display label and a tracking value.
 */
package com.fenrenex.core.player

enum class AudioSource(val label: String, val trackingValue: String) {
    stream(label = "Stream", trackingValue = "stream"),
    local(label = "Local", trackingValue = "local");
}
