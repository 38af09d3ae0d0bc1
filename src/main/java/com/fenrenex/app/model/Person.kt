/*
 * Artist that is a person, with nullable name parts defaulting to empty and the category fixed to
 * artists.
 */
package com.fenrenex.app.model

data class Person(
    override val forename: String? = "",
    override val surname: String? = "",
    override val id: String,
    override val name: String? = "",
    override val functions: List<String>? = emptyList()
) : Artist {
    override val categoryType = "artists"
}
