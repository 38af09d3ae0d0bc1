package com.fenrenex.player.systems.syladex

/** Exception thrown to signal some sort of error by the Syladex Control SDK / Cloud. */
abstract class SyladexException(
    val errorCode: String,
    val errorMessagePrefix: String,
) : IllegalStateException("$errorMessagePrefix: $errorCode") {
    /**
     * Codes are matched against errorCode by exact string equality; an empty list ignores nothing.
     */
    protected abstract val errorCodesToIgnoreInUi: List<String>

    /** Whether this [SyladexException] should be ignored in the UI. */
    fun shouldIgnoreInUi(): Boolean = errorCode in errorCodesToIgnoreInUi
}
