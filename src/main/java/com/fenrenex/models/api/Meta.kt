/*
 * Paging metadata where the counts default to zero and the cursor is absent when omitted.
 */
package com.fenrenex.models.api

data class Meta(val count: Int = 0, val total: Int = 0,
                val cursor: Cursor? = null) : java.io.Serializable
