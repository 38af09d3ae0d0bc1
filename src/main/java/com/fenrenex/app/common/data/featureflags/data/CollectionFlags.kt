/*
 * Processed collection flags: an access limit plus two play-all visibility switches.
 */
package com.fenrenex.app.common.data.featureflags.data

data class CollectionFlags(
    val collectionAccessLimit: CollectionAccess,
    val showPlaylistsPlayAll: Boolean,
    val showAlbumsPlayAll: Boolean,
)
