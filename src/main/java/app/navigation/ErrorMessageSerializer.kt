/*
 * Turns an ErrorMessage into a JSObject, adding systemMessage and stackTrace only when a throwable
 * exists.
 */
package app.navigation

import com.getcapacitor.JSObject

fun ErrorMessage.toJsObject() =
    JSObject().apply {
        put("customMessage", customMessage)
        throwable?.let {
            put("systemMessage", it.message)
            put("stackTrace", it.stackTraceToString())
        }
    }
