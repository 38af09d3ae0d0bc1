/*
 * Serializable browse-entry shape where only id must be implemented; other fields default to null,
 * functions to empty.
 */
package com.fenrenex.models.api.recording

import java.io.Serializable

interface ApiBrowseCategory : Serializable {
    val id: String?
    val name: String?
        get() = null
    val title: String?
        get() = null
    val surname: String?
        get() = null
    val forename: String?
        get() = null
    val functions: List<String>?
        get() = emptyList()
}
