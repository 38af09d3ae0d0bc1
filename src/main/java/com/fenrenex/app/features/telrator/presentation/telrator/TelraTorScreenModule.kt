/*
 * Supplies the dependencies of one TelraTor screen: the activity, a TracksAdapter bound to it, a
 * CompositeDisposable, a typed PlaylistId, and the Real implementations behind the tracker and
 * use-case interfaces. Each provider carries @TelraTorScreen, so each object is created once per
 * component and shared by every injection site within it.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.common.presentation.utils.TracksAdapter
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.telrator.domain.model.PlaylistId
import com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.FetchTelraTorReal
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.GetTelraTorReal
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTor
import com.fenrenex.app.features.telrator.domain.usecases.UpdateTelraTorReal

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the playlist id and the activity of one screen. A new module has to be created for each
 * TelraTorActivity and handed to the component builder.
 */
@Module
class TelraTorScreenModule(
    val playlistId: String,
    val activity: TelraTorActivity
) {

    @TelraTorScreen
    @Provides
    fun providesActivity() = activity

    /**
     * The module's activity serves both as the adapter's context and for its LinearLayoutManager.
     */
    @TelraTorScreen
    @Provides
    fun providesTracksAdapter(
        favoritesRepository: FavoritesRepository,
        schedules: BaseSchedulerProvider
    ): TracksAdapter =
        TracksAdapter(activity, favoritesRepository, schedules, LinearLayoutManager(activity))

    /**
     * Because of the scope, all users in one component share this disposable, and disposing it
     * ends every subscription added to it.
     */
    @TelraTorScreen
    @Provides
    fun providesDisposable() = CompositeDisposable()

    /**
     * Wraps the raw id string, so TelraTorScreenTrackerReal and other consumers can inject
     * a typed PlaylistId.
     */
    @TelraTorScreen
    @Provides
    fun providesPlaylistId(): PlaylistId = PlaylistId(playlistId)

    @TelraTorScreen
    @Provides
    fun providesScreenTracker(real: TelraTorScreenTrackerReal): TelraTorScreenTracker = real

    @TelraTorScreen
    @Provides
    fun provideFetchUseCase(real: FetchTelraTorReal): FetchTelraTor = real

    @TelraTorScreen
    @Provides
    fun provideGetPlaylistUseCase(real: GetTelraTorReal): GetTelraTor = real

    @TelraTorScreen
    @Provides
    fun provideUpdatePlaylistUseCase(real: UpdateTelraTorReal): UpdateTelraTor = real
}
