/*
 * Builds the ordered tab list for an artist from the profile's flags and whether About is shown.
 */
package com.fenrenex.app.features.browse.category.presentation

import com.fenrenex.app.features.browse.category.data.model.Profile
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.About
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Albums
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Concerts
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Recordings
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Works
import javax.inject.Inject

class ComputePagesForArtist @Inject constructor() {
    /**
     * Recordings is always present, and About and Concerts never appear together. For example,
     * hasAbout true with compositions and no albums gives About, Works, Recordings, while hasAbout
     * false with albums and no compositions gives Recordings, Albums, Concerts.
     */
    operator fun invoke(artist: Profile, hasAbout: Boolean): List<BrowseCategoryPage> {
        return mutableListOf<BrowseCategoryPage>().apply {
            if (hasAbout) {
                add(About)
            }
            if (artist.hasCompositions) {
                add(Works)
            }
            add(Recordings)
            if (artist.hasAlbums) {
                add(Albums)
            }
            if (!hasAbout) {
                add(Concerts)
            }
        }
    }
}
