/*
 * Parses the required "type" option into a CollectionType, rethrowing IllegalArgumentException as
 * IOException with the same message.
 */
package app.navigation

import app.capacitor3.getRequiredString
import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.readCollectionType() = try {
    CollectionType.parse(getRequiredString("type"))
} catch (exception: IllegalArgumentException) {
    throw IOException(exception.message)
}
