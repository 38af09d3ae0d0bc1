/*
 * Holds one album search hit and derives a one-line participant summary from its optional
 * participant list.
 */
package com.fenrenex.app.search.data

import com.fenrenex.app.data.model.getOneLineSummary
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.model.discover.Participant
import java.io.Serializable

data class AlbumSearchResult(
    val id: String,
    val title: String,
    val imageUrl: String,
    private val participants: List<Participant>?
) : Serializable, SearchResultEntity {

    /**
     * Null when participants is null; it is recomputed on each read.
     */
    val participantsOneLineSummary: String?
        get() = participants
            ?.map { it.toUiModel() }
            ?.getOneLineSummary()

}
