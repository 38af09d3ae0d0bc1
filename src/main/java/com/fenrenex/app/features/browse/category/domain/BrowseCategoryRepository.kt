package com.fenrenex.app.features.browse.category.domain

import com.fenrenex.app.features.browse.category.data.BrowseCategoryService
import com.fenrenex.app.features.browse.category.data.model.ArtistAbout
import com.fenrenex.app.features.browse.category.data.model.Profile
import com.fenrenex.app.features.browse.category.data.toUiModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Loads an artist's profile together with its about content: the composer's about when the artist
 * has compositions, the performer's otherwise. An artist without about content gets an empty one.
 */
class BrowseCategoryRepository @Inject constructor(
    private val service: BrowseCategoryService
) {

    fun getArtistInfo(artistId: String): Observable<Profile> =
        service.getArtistInformation(artistId).flatMap { profile ->
            val about = if (profile.result.numRecordingsAsComposer > 0) {
                service.getAboutComposer(artistId)
            } else {
                service.getAboutPerformer(artistId)
            }
            about.map { it.result.toUiModel() }
                .onErrorReturnItem(ArtistAbout())
                .map { profile.result.toUiModel(it) }
        }
}
