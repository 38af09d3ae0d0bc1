/*
 * Supplies a view component's bindings: the Context passed in at construction, plus mappings from
 * interfaces to implementations for content use cases, playback-data use cases, data providers and
 * the player, download and tracking controllers. Dagger builds each implementation through that
 * class's own binding and hands it out as the interface type. Because the module holds a
 * constructor argument, the component's builder must receive an instance of it.
 */
package com.fenrenex.app.core.di.view

import android.content.Context
import com.fenrenex.app.features.capacitor.data.DataProvider
import com.fenrenex.app.features.capacitor.data.DataProviderReal
import com.fenrenex.app.features.capacitor.data.DownloadDataProvider
import com.fenrenex.app.features.capacitor.data.DownloadDataProviderReal
import com.fenrenex.app.features.capacitor.data.PlayerDataProvider
import com.fenrenex.app.features.capacitor.data.PlayerDataProviderReal
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTor
import com.fenrenex.app.features.capacitor.data.usecases.FetchTelraTorReal
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetMoodPlaybackDataReal
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetTelraTorPlaybackDataReal
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetPlaylistPlaybackDataReal
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackData
import com.fenrenex.app.features.capacitor.data.usecases.GetRecordingPlaybackDataReal
import com.fenrenex.app.features.capacitor.domain.download.DownloadController
import com.fenrenex.app.features.capacitor.domain.download.DownloadControllerImpl
import com.fenrenex.app.features.capacitor.domain.player.PlayerController
import com.fenrenex.app.features.capacitor.domain.player.PlayerControllerImpl
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingController
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingControllerImpl
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContent
import com.fenrenex.app.features.playlist.usecase.GetPlaylistContentUseCase
import com.fenrenex.app.features.recording.GetRecordingContent
import com.fenrenex.app.features.recording.GetRecordingContentUseCase
import dagger.Module
import dagger.Provides

@Module
class ViewModule(private val context: Context) {

    /**
     * Hands out the exact Context object given to the constructor, so the component keeps a
     * reference to it for as long as the component lives.
     */
    @Provides
    @ViewContext
    fun provideContext() = context

    /**
     * Dagger constructs the use case through its own binding, then exposes it under the interface;
     * no extra instance or wrapping is added.
     */
    @Provides
    fun provideGetRecordingContent(useCase: GetRecordingContentUseCase): GetRecordingContent {
        return useCase
    }

    @Provides
    fun provideGetPlaylistContent(useCase: GetPlaylistContentUseCase): GetPlaylistContent {
        return useCase
    }

    /**
     * These providers carry no scope annotation, so this module adds no caching; whether consumers
     * share one instance depends only on the implementation's own binding.
     */
    @Provides
    fun providesPlayerController(
        real: PlayerControllerImpl
    ): PlayerController = real

    @Provides
    fun providesDownloadController(
        real: DownloadControllerImpl
    ): DownloadController = real

    @Provides
    fun providesTrackingController(
        real: TrackingControllerImpl
    ): TrackingController = real

    @Provides
    fun providesGetMoodPlaybackData(
        real: GetMoodPlaybackDataReal
    ): GetMoodPlaybackData = real

    @Provides
    fun providesGetPlaylistPlaybackData(
        real: GetPlaylistPlaybackDataReal
    ): GetPlaylistPlaybackData = real

    @Provides
    fun providesGetRecordingPlaybackData(
        real: GetRecordingPlaybackDataReal
    ): GetRecordingPlaybackData = real

    @Provides
    fun providesGetTelraTorPlaybackData(
        real: GetTelraTorPlaybackDataReal
    ): GetTelraTorPlaybackData = real

    @Provides
    fun providesFetchTelraTor(
        real: FetchTelraTorReal
    ): FetchTelraTor = real

    @Provides
    fun provideDataProvider(real: DataProviderReal): DataProvider = real

    @Provides
    fun provideDownloadDataProvider(real: DownloadDataProviderReal): DownloadDataProvider = real

    @Provides
    fun providePlayerDataProvider(real: PlayerDataProviderReal): PlayerDataProvider = real
}
