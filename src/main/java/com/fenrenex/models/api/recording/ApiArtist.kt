package com.fenrenex.models.api.recording

interface ApiArtist : ApiBrowseCategory {
    /**
     * id, name and functions are abstract here, so every artist must supply them.
     */
    override val id: String?
    override val name: String?
    override val title: String?
        get() = title
    override val surname: String?
        get() = surname
    override val forename: String?
        get() = forename
    override val functions: List<String>?

    val description: String? get() = name

}
