/*
 * An ensemble search hit implementing Artist; functions defaults to empty but accepts null.
 */
package com.fenrenex.app.search.data

import com.fenrenex.app.model.Artist

data class EnsembleSearchResult(
        override val id: String,
        override val name: String,
        override val functions: List<String>? = listOf()) : Artist
