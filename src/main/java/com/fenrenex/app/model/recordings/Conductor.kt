/*
 * Artist record for conductors with optional forename, surname, kind and name, reporting category
 * type "conductors".
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.Artist

data class Conductor(
    override val forename: String? = "",
    override val surname: String? = "",
    val kind: String?,
    override val id: String,
    override val name: String?,
    override val functions: List<String>? = emptyList()
) : Artist {
    override val categoryType = "conductors"
}
