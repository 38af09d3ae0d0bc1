/*
 * Maps each search Destination to a start call on the matching feature activity, using the
 * injected Context. goTo dispatches on the destination type to one private helper per case. Each
 * helper turns the destination's fields into that activity's launch arguments. Recording and
 * playlist launches pass "search" as the previous context.
 */
package com.fenrenex.app.features.search.presentation

import android.content.Context

import com.fenrenex.app.core.utils.StringUtil
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.search.SearchScreenContract
import com.fenrenex.app.features.search.SearchScreenContract.Destination.ArtistScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.CompositionScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.PlaylistScreen
import com.fenrenex.app.features.search.SearchScreenContract.Destination.RecordingScreen
import com.fenrenex.app.features.work.WorkActivity

import javax.inject.Inject

class SearchNavigatorImpl @Inject constructor(val context: Context) : SearchNavigator {
    override fun goTo(destination: SearchScreenContract.Destination) {
        when (destination) {
            is CompositionScreen -> navigateToCompositionScreen(destination)
            is RecordingScreen -> navigateToRecordingScreen(destination)
            is ArtistScreen -> navigateToArtistScreen(destination)
            is PlaylistScreen -> navigateToPlaylistScreen(destination)
        }
    }

    /**
     * The composer list is flattened into a names string by StringUtil and passed alongside the
     * separate first composer.
     */
    private fun navigateToCompositionScreen(destination: CompositionScreen) {
        WorkActivity.start(
                context,
                destination.workId,
                destination.workTitle,
                destination.firstComposer,
                StringUtil.getComposerNames(destination.composers)
        )
    }

    private fun navigateToRecordingScreen(destination: RecordingScreen) {
        RecordingActivity.start(context, destination.composerId, destination.recordingId, "search")
    }

    /**
     * An artist of kind "ensemble" opens the ensembles category; any other kind, including unknown
     * ones, opens artists.
     */
    private fun navigateToArtistScreen(destination: ArtistScreen) {
        BrowseCategoryActivity.startForArtist(
                context,
                destination.id,
                destination.name,
                if (destination.kind == "ensemble") {
                    "ensembles"
                } else {
                    "artists"
                }
        )
    }

    private fun navigateToPlaylistScreen(destination: PlaylistScreen) {
        // The destination's playlist type is converted to the domain Playlist.Type by enum name,
        // and valueOf throws if no constant has that name.
        OfflinePlaylistActivity.startActivity(context, com.fenrenex.models.domain.Playlist.Type.valueOf(destination.type.name), destination.contentId, previousContext = "search")
    }
}
