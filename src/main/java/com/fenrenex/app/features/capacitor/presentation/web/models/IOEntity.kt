/*
 * Identifies an entity sent from the web app by its type and id, with an optional start position.
 */
package com.fenrenex.app.features.capacitor.presentation.web.models

data class IOEntity(
    val entityType: EntityType,
    val entityId: String,
    val startIndex: Int? = null
)
