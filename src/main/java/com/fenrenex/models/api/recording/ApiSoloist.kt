/*
 * Models a soloist whose id, name and functions fall back to the linked person when they are not
 * given directly.
 */
package com.fenrenex.models.api.recording

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiSoloist(
    val person: ApiPerson?,
    val instrument: ApiInstrument?,
    @SerialName("id") private val _id: String? = person?.id,
    @SerialName("name") private val _name: String? = person?.name,
    @SerialName("functions") private val _functions: List<String>? = person?.functions
): ApiArtist {

    override val description: String?
        get() {
            // For example, name Ann with instrument violin gives "Ann (violin)"; without an
            // instrument, only the name is returned.
            return if (instrument != null && (person != null || name != null)) {
                String.format("%1s (%2s)", name ?: person!!.name, instrument.name)
            } else {
                name ?: person?.name
            }
        }

    override val forename: String?
        get() = person?.forename

    override val functions: List<String>?
        get() = _functions ?: person?.functions

    override val id: String?
        get() = _id ?: person?.id

    override val name: String?
        get() = _name ?: person?.name

    override val surname: String?
        get() = person?.surname
}
