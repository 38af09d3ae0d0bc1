/*
 * Paging metadata: an item count defaulting to zero and an optional cursor.
 */
package com.fenrenex.app.common.data.model

data class Meta(val count: Int = 0, val cursor: Cursor? = null) : java.io.Serializable
