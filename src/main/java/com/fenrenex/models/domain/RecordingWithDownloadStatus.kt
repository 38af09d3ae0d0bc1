/*
 * Presents a recording with its download status as a collection item; title and id come from the
 * recording, and category is always null.
 */
package com.fenrenex.models.domain

import com.fenrenex.models.domain.collection.CollectionItem

data class RecordingWithDownloadStatus(
    val recording: Recording,
    val downloadStatus: DownloadStatus
) : CollectionItem {
    override val downloaded get() = downloadStatus.isOngoingOrFinished()
    /**
     * Search text is the work title, composer name and conductor and ensembles joined by single
     * spaces.
     */
    override val searchableMetadata get() = listOf(
        recording.work.combinedTitle,
        recording.work.composerName,
        recording.conductorAndEnsembles
    ).joinToString(" ")
    override val defaultTitle get() = recording.work.combinedTitle
    override val defaultId get() = recording.id
    override val category: String? get() = null
    override var addedToCollectionIndex: Int = 0
}
