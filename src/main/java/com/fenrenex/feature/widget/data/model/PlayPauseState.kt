package com.fenrenex.feature.widget.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * There are three different states for the play/pause button currently.
 * 1. Play
 * 2. Pause
 * 3. Disabled
 */
@Keep
@Serializable
enum class PlayPauseState {
    /**
     * Serialized by constant name, so renaming a constant changes encoded values.
     */
    Play, Pause, Disabled
}
