/*
 * Shared type for every recent search entry, each with a string id.
 */
package com.fenrenex.app.features.search.data.source.local.model

import com.fenrenex.app.features.search.data.PolymorphicJsonEntity

interface RecentSearch : PolymorphicJsonEntity {
    /**
     * Piece entries return their work part's id here.
     */
    val id: String
}
