/*
 * Models the entries of a collection list as a sealed hierarchy: a playlist carrying a download
 * status and an enabled flag, or an upsell entry. Every item belongs to the Personal or Curated
 * section.
 */
package com.fenrenex.app.features.collection.adapters

import com.fenrenex.app.common.domain.model.Participant
import com.fenrenex.app.downloads.repository.DownloadStatus

sealed class Item private constructor(open val section: Section) {

    data class Playlist(
            val id: String,
            val title: String,
            val image: String,
            val participants: List<Participant>? = null,
            val copyright: String? = null,
            val enabled: Boolean = true,
            val downloadStatus: DownloadStatus,
            override val section: Section = Section.Curated) : Item(section)

    /**
     * Always placed in the Curated section; its section cannot be overridden.
     */
    data class Upsell(val collectionLimit: Int = -1,
                      val showArchiveSectionTitle: Boolean) : Item(Section.Curated)

    sealed class Section {
        object Personal : Section()
        object Curated : Section()
    }
}
