/*
 * Formats a recording's date range and optional keyword into one display string.
 */
package com.fenrenex.app.common.data.model.recordings

import java.io.Serializable

data class RecordingDate(
    val fromKeyword: String?,
    val from: String,
    val to: String?
) : Serializable {
    val description: String
        get() {
            val date = listOf(from, to).filterNotNull().joinToString("-")
            // Keyword "P" becomes ℗, so "P", "1990" and "1992" give "℗ 1990-1992".
            val keyword = (if (fromKeyword == "P") "℗" else fromKeyword)
            return listOf(keyword, date).filterNotNull().joinToString(" ").trim()
        }
}
