/*
 * Soloist presents a person playing an instrument as an Artist. The serialized id, name and
 * functions fields default to the person's values and take precedence when present.
 */
package com.fenrenex.app.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.model.Artist
import com.fenrenex.app.model.Person

data class Soloist(
    val person: Person?,
    val instrument: Instrument?,
    @SerializedName("id") private val _id: String? = person?.id,
    @SerializedName("name") private val _name: String? = person?.name,
    @SerializedName("functions") private val _functions: List<String>? = person?.functions
) : Artist {
    override val categoryType = "soloists"

    /**
     * Falls back to person when the stored field is null, for example after parsing JSON that
     * lacks "id".
     */
    override val id: String?
        get() = _id ?: person?.id

    override val name: String?
        get() = _name ?: person?.name

    override val functions: List<String>?
        get() = _functions ?: person?.functions

    override val description: String?
        get() = if (instrument != null && (person != null || name != null)) {
            // With name "Ann" and instrument "Oboe" this yields "Ann (Oboe)". %1s sets a width of
            // 1, not an argument index, so arguments fill in order.
            String.format("%1s (%2s)", name ?: person!!.name, instrument.name)
        } else {
            name ?: person?.name
        }

    override val forename: String?
        get() = person?.forename

    override val surname: String?
        get() = person?.surname
}
