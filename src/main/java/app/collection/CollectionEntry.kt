/*
 * Models the two kinds of rows a collection list can show: a playlist row carrying its own data
 * and download state, and an upsell row. Both answer the CollectionItem contract so one list can
 * mix them. Playlist rows pick a Section, which also serves as their category, while upsell rows
 * always use DefaultSection.
 */
package app.collection

import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Participant
import com.fenrenex.models.domain.collection.CollectionItem
import com.fenrenex.models.domain.isOngoingOrFinished

sealed class CollectionEntry(open val section: Section) : CollectionItem {

    companion object {}

    sealed class Section {
        object DefaultSection : Section()
        object SecondarySection : Section()
    }

    data class Playlist(
        val id: String,
        val title: String,
        val image: String? = null,
        val participants: List<Participant>? = null,
        val copyright: String? = null,
        val enabled: Boolean = true,
        val downloadStatus: DownloadStatus,
        override val section: Section = Section.DefaultSection
    ) : CollectionEntry(section) {

        /**
         * The index is declared in the class body rather than the constructor, so it is left out
         * of equals, hashCode and copy, and a copied entry starts again at 0.
         */
        override var addedToCollectionIndex: Int = 0

        // The section's class name serves as the category
        override val category: String
            get() = section::class.java.simpleName
        override val searchableMetadata: String
            get() = defaultTitle

        override val defaultTitle: String
            get() = title
        override val defaultId: String
            get() = id
        /**
         * True while a download is running or after it has finished, as isOngoingOrFinished judges
         * the status.
         */
        override val downloaded: Boolean
            get() = downloadStatus.isOngoingOrFinished()
    }

    /**
     * Upsell answers the contract with fixed values: no category, a constant id, and it never
     * counts as downloaded.
     */
    data class Upsell(
        val collectionLimit: Int,
        val showArchiveSectionTitle: Boolean
    ) : CollectionEntry(Section.DefaultSection) {

        override var addedToCollectionIndex: Int = 0

        override val category: String?
            get() = null
        override val searchableMetadata: String
            get() = ""

        override val defaultTitle: String
            get() = ""
        override val defaultId: String
            get() = "-1"
        override val downloaded: Boolean
            get() = false
    }
}
