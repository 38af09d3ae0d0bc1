/*
 * Composer record serializable through both Java and kotlinx serialization.
 */
package com.fenrenex.models.api.recording

import java.io.Serializable

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ApiComposer(
    val id: String,
    val name: String
) : Serializable{
    /**
     * Matches on id alone, so name is ignored.
     */
    fun isUnknowm(): Boolean {
        return id == emptyApiComposer.id
    }

}
