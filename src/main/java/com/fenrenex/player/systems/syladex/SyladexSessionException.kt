/*
 * Session failure that the UI ignores only when the code is ERROR_SESSION_EVICTED.
 */
package com.fenrenex.player.systems.syladex

class SyladexSessionException(errorCode: String) : SyladexException(
    errorCode = errorCode,
    errorMessagePrefix = "Session Error",
) {
    override val errorCodesToIgnoreInUi: List<String> = listOf(
        "ERROR_SESSION_EVICTED",
    )
}
