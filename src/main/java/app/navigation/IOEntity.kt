/*
 * Carries an entity reference: its type, an id or slug, and an optional name, start index and
 * context entity.
 */
package app.navigation

data class IoEntity(
    val entityType: EntityType,
    val entityIdOrSlug: String,
    val entityName: String? = null,
    val startIndex: Int? = null,
    val contextEntityType: EntityType? = null,
    val contextEntityId: String? = null
)
