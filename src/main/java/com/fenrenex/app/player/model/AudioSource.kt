/*
 * Lists where played audio comes from, each with a display label.
 */
package com.fenrenex.app.player.model

enum class AudioSource(val label: String) {
    stream("Stream"),
    local("Local")
}
