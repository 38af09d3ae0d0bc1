/*
 * Playback failure whose shouldIgnoreInUi is true only for the two codes listed.
 */
package com.fenrenex.player.systems.syladex

class SyladexPlaybackException(errorCode: String) : SyladexException(
    errorCode = errorCode,
    errorMessagePrefix = "Playback Error",
) {
    override val errorCodesToIgnoreInUi: List<String> = listOf(
        "ERROR_PLAYBACK_NO_CONTENT",
        "ERROR_INVALID_OBJECT_ID",
    )
}
