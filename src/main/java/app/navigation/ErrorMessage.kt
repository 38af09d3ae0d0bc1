/*
 * Pairs a custom error message with the optional throwable behind it.
 */
package app.navigation

data class ErrorMessage(
    val customMessage: String,
    val throwable: Throwable?,
)
