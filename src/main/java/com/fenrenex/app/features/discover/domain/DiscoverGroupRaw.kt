/*
 * Loosely typed discover group before conversion; id and type may be null, items default to empty.
 */
package com.fenrenex.app.features.discover.domain

data class DiscoverGroupRaw(
    val id: String?,
    val name: String? = null,
    val subtitle: String? = null,
    val type: DiscoverGroupTypeRaw?,
    val items: List<DiscoverItemRaw> = emptyList()
)
