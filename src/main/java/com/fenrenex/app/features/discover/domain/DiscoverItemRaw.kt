/*
 * Holds one parsed discover entry; a null title or imageUrl later becomes an empty string.
 */
package com.fenrenex.app.features.discover.domain

class DiscoverItemRaw(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val badge: String? = null,
        val content: DiscoverItemContentRaw
)
