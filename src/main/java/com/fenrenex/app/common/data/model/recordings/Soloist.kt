/*
 * Artist model for a soloist whose id, name and functions come from its own JSON fields first and
 * fall back to the nested person when those are absent. The description joins the name with the
 * instrument when both are present.
 */
package com.fenrenex.app.common.data.model.recordings

import com.google.gson.annotations.SerializedName
import com.fenrenex.app.common.data.model.Artist
import com.fenrenex.app.common.data.model.Person

data class Soloist(
  val person: Person?,
  val instrument: Instrument?,
  @SerializedName("id") private val _id: String? = person?.id,
  @SerializedName("name") private val _name: String? = person?.name,
  @SerializedName("functions") private val _functions: List<String>? = person?.functions
) : Artist {
  override val categoryType: String get() = "soloists"

  override val title: String? get() = super.title

  /**
   * The id is never null: with neither the field nor a person id set, it falls back to an empty
   * string.
   */
  override val id: String get() = _id ?: person?.id ?: ""

  override val name: String? get() = _name ?: person?.name

  override val functions: List<String>? get() = _functions ?: person?.functions

  /**
   * With an instrument and a name, name X and instrument Y yield "X (Y)". Without an instrument,
   * only the name is returned.
   */
  override val description: String? get() = if (instrument != null && (person != null || name != null)) {
    val name = name ?: person!!.name
    String.format("%1s (%2s)", name, instrument.name)
  } else name ?: person?.name

  override val forename: String? get() = person?.forename

  override val surname: String? get() = person?.surname
}
