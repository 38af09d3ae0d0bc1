/*
 * Builds the JS object with the track ids as an array, plus the destination path under origin.
 */
package app.navigation

import com.getcapacitor.JSArray
import com.getcapacitor.JSObject

internal fun OpenAddToPlaylistModalPayload.toJsObject() = JSObject().put(
    "trackIds",
    JSArray(trackIds),
).put(
    "origin",
    backStackSource.path,
)
