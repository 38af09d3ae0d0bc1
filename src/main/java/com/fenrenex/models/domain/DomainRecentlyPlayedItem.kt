/*
 * Holds a recently played item's identity, display text, image and composer.
 */
package com.fenrenex.models.domain

/**
 * Every field is nullable, so readers must handle absent values.
 */
data class DomainRecentlyPlayedItem(
    val id: String?,
    val slug: String?,
    val type: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val composerId: String?,
    val composerName: String?
)
