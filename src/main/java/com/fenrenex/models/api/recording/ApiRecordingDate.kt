/*
 * Recording date readable by both kotlinx.serialization and Java serialization, with a derived
 * display text.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class ApiRecordingDate(
    val fromKeyword: String?,
    val from: String,
    val to: String?,
) : JavaSerializable {
    /**
     * Joins from and a non-null to with a hyphen, then puts the keyword in front, showing P as ℗;
     * for example, P, 2001, 2003 gives ℗ 2001-2003, and a null keyword gives 2001-2003.
     */
    val description: String
        get() = listOf(
            if (fromKeyword == "P") "℗"
            else fromKeyword,
            listOf(
                from,
                to,
            ).filterNotNull().joinToString("-")
        ).filterNotNull().joinToString(" ").trim()
}
