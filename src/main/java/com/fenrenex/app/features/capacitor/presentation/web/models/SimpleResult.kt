/*
 * Holds a success-or-error result for plugin calls, built only through the factories; toJSObject
 * serializes the success flag but not errorMessage.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject

class SimpleResult private constructor(
    val success: Boolean,
    val errorMessage: String?
) {
    fun toJSObject(): JSObject = JSObject()
        .put("success", success)

    companion object {
        fun success(): SimpleResult = SimpleResult(true, null)
        fun error(errorMessage: String): SimpleResult = SimpleResult(false, errorMessage)
    }
}
