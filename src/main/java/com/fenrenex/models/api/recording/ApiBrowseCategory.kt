package com.fenrenex.models.api.recording

import java.io.Serializable

/**
 * Java-serializable; implementations must supply id, while other members come with default
 * getters.
 */
interface ApiBrowseCategory : Serializable {
    val id: String?
    val name: String?
        get() = name
    val title: String?
        get() = title
    val surname: String?
        get() = surname
    val forename: String?
        get() = forename
    val functions: List<String>?
        get() = functions
}
