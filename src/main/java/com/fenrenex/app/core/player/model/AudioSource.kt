/*
 * Names where a track's audio comes from, each with the label written to analytics.
 */
package com.fenrenex.app.core.player.model

enum class AudioSource(val label: String) {
    stream("Stream"), local("Local")
}
