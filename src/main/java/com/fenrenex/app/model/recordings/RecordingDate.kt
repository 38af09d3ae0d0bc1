/*
 * Serializable recording date range with an optional leading keyword, rendered as a single display
 * string.
 */
package com.fenrenex.app.model.recordings

import java.io.Serializable

data class RecordingDate(
        val fromKeyword: String?,
        val from: String,
        val to: String?
) : Serializable {
    /**
     * A keyword of "P" becomes ℗, so ("P", "1990", "1995") gives "℗ 1990-1995", and a null end
     * drops the dash.
     */
    fun getDescription(): String =
            listOfNotNull(
                    if (fromKeyword == "P") "℗" else fromKeyword,
                    listOfNotNull(from, to).joinToString("-")
            )
                    .joinToString(" ")

                    .trim()
}
