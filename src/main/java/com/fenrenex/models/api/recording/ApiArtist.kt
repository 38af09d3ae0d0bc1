/*
 * Narrows browse categories to artists, which must supply id, name and functions themselves;
 * description falls back to name.
 */
package com.fenrenex.models.api.recording

interface ApiArtist : ApiBrowseCategory {
    override val id: String?
    override val name: String?
    override val title: String?
        get() = null
    override val surname: String?
        get() = null
    override val forename: String?
        get() = null
    override val functions: List<String>?

    val description: String? get() = name

}
