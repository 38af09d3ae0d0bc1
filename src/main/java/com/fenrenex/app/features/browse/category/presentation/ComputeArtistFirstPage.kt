/*
 * Picks the tab an artist screen opens on.
 */
package com.fenrenex.app.features.browse.category.presentation

import com.fenrenex.app.features.browse.category.data.model.Profile
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.About
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Recordings
import javax.inject.Inject

class ComputeArtistFirstPage @Inject constructor() {
    operator fun invoke(
        preRequestedPage: BrowseCategoryPage?,
        artist: Profile,
        shouldShowAbout: Boolean
    ): BrowseCategoryPage {
        // A non-null pre-requested page always wins. Otherwise the result is About when the About
        // page is shown, else Recordings, so null with shouldShowAbout false gives Recordings.
        return preRequestedPage ?: if (shouldShowAbout) {
            About
        } else if (artist.hasCompositions && artist.hasMoreRecordingsThanCompositions) {
            Recordings
        } else {
            Recordings
        }
    }
}
