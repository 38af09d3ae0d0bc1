package com.fenrenex.app.model

import java.io.Serializable

/**
 * Every property value must also be serializable for instances to serialize.
 */
interface BrowseCategory : Serializable {
    // The default getters return null unless the implementing instance overrides them
    val forename: String?
        get() = null
    val functions: List<String>?
        get() = null
    /**
     * id has no default getter, so every implementation must supply it.
     */
    val id: String
    val name: String?
        get() = null
    val surname: String?
        get() = null
    val title: String?
        get() = null
    val categoryType: String?
        get() = null
}
