/*
 * Serialises an ErrorMessage to a JSObject; the systemMessage and stackTrace keys are added only
 * when a throwable is present.
 */
@file:JvmName("ErrorMessageKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject

internal fun ErrorMessage.toJSObject(): JSObject {
    return JSObject().apply {
        put("customMessage", customMessage)
        throwable?.let {
            put("systemMessage", throwable.message)
            put("stackTrace", throwable.stackTraceToString())
        }
    }
}
