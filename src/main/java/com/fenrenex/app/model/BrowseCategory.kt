package com.fenrenex.app.model

import java.io.Serializable

/**
 * Every property value must also be serializable for instances to serialize.
 */
interface BrowseCategory : Serializable {
    // The default getters only delegate to the implementing instance
    val forename: String?
        get() = this.forename
    val functions: List<String>?
        get() = this.functions
    /**
     * id has no default getter, so every implementation must supply it.
     */
    val id: String
    val name: String?
        get() = this.name
    val surname: String?
        get() = this.surname
    val title: String?
        get() = this.title
    val categoryType: String?
        get() = this.categoryType
}
