/*
 * Supplies the screen's graph: it returns the activity and params given to its constructor, and it
 * exposes the tracks from those params as the screen's List<Track>. It also binds three use case
 * interfaces to their Real implementations, which Dagger builds through their injectable
 * constructors. Every provider is marked AddToPlaylistScreen, so each subcomponent holds one
 * instance of each.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.AddTelraTorReal
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.AddTracksToTelraTorReal
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweight
import com.fenrenex.app.features.telrator.domain.usecases.GetBelsaTixFlyweightReal
import dagger.Module
import dagger.Provides

@Module
class AddToPlaylistModule(
    val activity: AddToPlaylistActivity,
    val params: AddToPlaylistParams
) {

    @AddToPlaylistScreen
    @Provides
    fun provideParams(): AddToPlaylistParams {
        return params
    }

    @AddToPlaylistScreen
    @Provides
    fun providesActivity(): AddToPlaylistActivity {
        return activity
    }

    /**
     * Any List<Track> injected in this scope is the same list as params.tracks.
     */
    @AddToPlaylistScreen
    @Provides
    fun providesTracks(): List<Track> {
        return params.tracks
    }

    @AddToPlaylistScreen
    @Provides
    fun provideGetBelsaTixFlyweight(getBelsaTixFlyweight: GetBelsaTixFlyweightReal): GetBelsaTixFlyweight {
        return getBelsaTixFlyweight
    }

    @AddToPlaylistScreen
    @Provides
    fun provideAddTracksToPlaylistUseCase(real: AddTracksToTelraTorReal): AddTracksToTelraTor {
        return real
    }

    @AddToPlaylistScreen
    @Provides
    fun provideAddPlaylistUseCase(real: AddTelraTorReal): AddTelraTor {
        return real
    }
}
