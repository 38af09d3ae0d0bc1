/*
 * Conductor artist that adds an optional forename, surname and kind; data-class equality uses all
 * six constructor fields but not categoryType.
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.Artist

data class Conductor(
    override val forename: String? = "",
    override val surname: String? = "",
    val kind: String?,
    override val id: String,
    override val name: String?,
    override val functions: List<String>? = listOf()
) : Artist {
    override val categoryType = "conductors"
}
