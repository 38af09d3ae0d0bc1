/*
 * Reads entity-identifying options from a Capacitor plugin call: entityType and entityId are
 * required, and startIndex is optional.
 */
@file:JvmName("EntityTypeKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.presentation.web.helper.getStringFieldOrThrowException
import java.io.IOException

fun PluginCall.getEntityType(): EntityType {
    // A missing key gets its own message; an unrecognised string fails inside fromValue.
    if (!hasOption("entityType")) throw IOException("Please pass an entityType")
    return EntityType.fromValue(getString("entityType"))
}

fun PluginCall.getEntityId(): String = getStringFieldOrThrowException("entityId")

fun PluginCall.getStartIndex(): Int? {
    return if (hasOption("startIndex")) getInt("startIndex") else null
}
