/*
 * States for the download tracker: Idle, or Running with the number of tracks still expected to
 * download.
 */
package com.fenrenex.app.common.data.downloads

sealed class State {
    object Idle : State()
    data class Running(val toBeDownloaded: Int) : State()
}
