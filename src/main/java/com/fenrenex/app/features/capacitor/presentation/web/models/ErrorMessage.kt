/*
 * Pairs a custom error message with the optional Throwable behind it.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

data class ErrorMessage(val customMessage: String, val throwable: Throwable?)
