/*
 * Message, styling type and Snackbar duration passed around by SnackbarCoordinator.
 */
package com.fenrenex.core.shared.snackbar

data class FenrenexSnackbar(
    val type: SnackbarType,
    val message: String,
    val length: Int,
)
