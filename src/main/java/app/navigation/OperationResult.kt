/*
 * Models the outcome of an operation. toJsObject sends only the success flag, so an Error's
 * message is not included.
 */
package app.navigation

import com.getcapacitor.JSObject

sealed class OperationResult(
    private val success: Boolean,
) {
    object Success : OperationResult(true)

    data class Error(
        val errorMessage: String,
    ) : OperationResult(false)

    fun toJsObject() = JSObject().put("success", success)
}
