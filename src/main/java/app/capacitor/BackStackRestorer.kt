package app.capacitor

import app.destinations.Destination
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.models.ui.CollectionSubpageType

/**
 * A [BackStackManager] that holds the collection page a destination was opened from, in order to be able
 * to reopen it when navigating back. <br>It supports five possible source pages: <br>
 * 1- Home collection page <br>
 * 2- Collection tracks subpage <br>
 * 3- Collection recordings subpage <br>
 * 4- Collection playlist subpage <br>
 * 5- Collection albums subpage <br>
 */
class BackStackRestorer : BackStackManager {
    private var source: Destination? = null

    private fun openHome(mainActivity: MainActivity) {
        mainActivity.showCollectionTab()
    }

    private fun openAlbums(mainActivity: MainActivity) {
        mainActivity.showCollectionSubpage(CollectionSubpageType.ALBUM, showTooltip = false)
    }

    private fun openPlaylists(mainActivity: MainActivity) {
        mainActivity.showCollectionSubpage(CollectionSubpageType.PLAYLIST, showTooltip = false)
    }

    private fun openRecordings(mainActivity: MainActivity) {
        mainActivity.showCollectionSubpage(CollectionSubpageType.RECORDING, showTooltip = false)
    }

    private fun openTracks(mainActivity: MainActivity) {
        mainActivity.showCollectionSubpage(CollectionSubpageType.TRACK, showTooltip = false)
    }

    /**
     * Stores the source destination to rebuild the back stack from.
     * This destination should be the collection page you came from
     */
    override fun restoreFrom(source: Destination) {
        // Throws IllegalStateException for any destination other than the five collection pages,
        // so callers should test canRestore first.
        check(canRestore(source)) {
            "Cannot rebuilt back stack from source $source"
        }
        // Only one source is kept, so a later call replaces the earlier one.
        this.source = source
    }

    /**
     * Opens the stored collection page and clears the stored source.
     * @returns true if there were a source to rebuilt from meaning we could navigate back
     * @returns false otherwise
     */
    override fun navigateBack(mainActivity: MainActivity): Boolean {
        // Returns false when nothing was stored or the stored page was already reopened or
        // cleared.
        if (!hasSource()) return false

        (source as? Destination.CollectionDestination)?.let {
            openHome(mainActivity)
        } ?: (source as? Destination.CollectionTracksDestination)?.let {
            openTracks(mainActivity)
        } ?: (source as? Destination.CollectionRecordingsDestination)?.let {
            openRecordings(mainActivity)
        } ?: (source as? Destination.CollectionPlaylistsDestination)?.let {
            openPlaylists(mainActivity)
        } ?: (source as? Destination.CollectionAlbumsDestination)?.let {
            openAlbums(mainActivity)
        }

        // Cleared after opening, so a second back press returns false instead of reopening the
        // same page.
        source = null
        return true
    }

    /**
     * Must accept exactly the types matched in navigateBack. A type accepted here but not matched
     * there would be stored and then cleared without opening anything, while navigateBack still
     * returned true.
     */
    override fun canRestore(source: Destination): Boolean {
        return source is Destination.CollectionDestination
            || source is Destination.CollectionTracksDestination
            || source is Destination.CollectionRecordingsDestination
            || source is Destination.CollectionPlaylistsDestination
            || source is Destination.CollectionAlbumsDestination
    }

    override fun clear() {
        source = null
    }

    fun hasSource() = source != null
}
