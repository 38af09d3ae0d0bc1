/*
 * Serializable UI model of a mix, album or playlist, bundling its tracks, curator and participants
 * with a derived image and participant summary.
 */
package com.fenrenex.app.data.model

import com.fenrenex.models.api.ApiImage
import java.io.Serializable

data class Playlist(val id: String,
                    val title: String,
                    val description: String?,
                    val longDescription: String?,
                    val imageUrl: String,
                    val curator: Curator?,
                    val tracks: List<Track>,
                    val participants: List<Participant>?,
                    val type: Type,
                    val copyright: String? = ""
) : Serializable {
  /**
   * Built anew on each read from id and imageUrl.
   */
  val image: ApiImage
    get() = ApiImage.Playlist(id, imageUrl)

  /**
   * Null when participants is null; otherwise comes from the list's getOneLineSummary.
   */
  val participantsOneLineSummary: String?
    get() = participants?.getOneLineSummary()

  enum class Type {
    MIX, ALBUM, PLAYLIST
  }
}
