/*
 * Extension readers for entity options on a plugin call: a required id-or-slug and entity type,
 * plus optional context id, context type, name and start index.
 */
package app.navigation

import app.capacitor3.getOptionalInt
import app.capacitor3.getRequiredString
import com.getcapacitor.PluginCall
import java.io.IOException

fun PluginCall.getContextEntityId() = getString("contextEntityId")

/**
 * Absent gives null; a present value that parse rejects throws IOException.
 */
fun PluginCall.readContextEntityType() =
    if (!hasOption("contextEntityType")) {
        null
    } else {
        EntityType.parse(getString("contextEntityType"))
    }

fun PluginCall.readEntityIdOrSlug() =
    getRequiredString("entityIdOrSlug")

fun PluginCall.readEntityName() = getString("entityName")

@Suppress("ThrowsCount")
fun PluginCall.readEntityType(): EntityType {
    // A missing entityType throws IOException carrying the whole payload, showing what was sent.
    val entityType = when {
        hasOption("entityType") -> EntityType.parse(getString("entityType"))
        else -> throw IOException(
            "Please pass an entityType. Received payload: $data"
        )
    }
    return entityType
}

fun PluginCall.readStartIndex() = getOptionalInt("startIndex")
