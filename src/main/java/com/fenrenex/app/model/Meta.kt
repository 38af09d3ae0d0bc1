/*
 * Serializable paging metadata, with a count defaulting to 0 and an optional cursor.
 */
package com.fenrenex.app.model

data class Meta(
    val count: Int = 0,

    val cursor: Cursor? = null
) : java.io.Serializable
