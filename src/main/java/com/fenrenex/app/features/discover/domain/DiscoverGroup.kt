/*
 * Describes one discover section with optional texts, a group type and its items.
 */
package com.fenrenex.app.features.discover.domain

data class DiscoverGroup(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val type: DiscoverGroupType,
    val items: List<DiscoverItem>
)
