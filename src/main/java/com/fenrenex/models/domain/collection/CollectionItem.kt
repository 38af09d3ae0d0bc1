/*
 * Declares the properties each collection entry exposes; only addedToCollectionIndex can be
 * reassigned.
 */
package com.fenrenex.models.domain.collection

interface CollectionItem {
    val defaultTitle: String
    val defaultId: String
    val searchableMetadata: String
    /**
     * May be null, unlike the other properties.
     */
    val category: String?
    var addedToCollectionIndex: Int
    val downloaded: Boolean

    companion object {
        const val SEPARATOR_META_DATA = " "
    }
}
