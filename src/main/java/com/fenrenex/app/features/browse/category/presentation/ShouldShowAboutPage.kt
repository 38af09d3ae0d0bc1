/*
 * Decides whether an artist gets an About tab.
 */
package com.fenrenex.app.features.browse.category.presentation

import com.fenrenex.app.features.browse.category.data.model.ArtistAbout
import com.fenrenex.app.features.browse.category.data.model.Profile
import javax.inject.Inject

class ShouldShowAboutPage @Inject constructor() {
    operator fun invoke(artist: Profile): Boolean {
        return artist.hasCompositions && isAboutDataValid(artist.about)
    }

    /**
     * Valid only when about is non-null and at least one of recommendedAlbums, latestReleases or
     * featuredOn is non-empty, and the profile must also have compositions.
     */
    private fun isAboutDataValid(about: ArtistAbout?) =
        about != null && (about.recommendedAlbums.isNotEmpty() ||
                about.latestReleases.isNotEmpty() ||
                about.featuredOn.isNotEmpty())

}
