package di

import android.app.Activity
import app.favorites.FavoritesRepository
import app.provider.PlaylistSourceType
import app.provider.TrackListAdapter
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import dagger.Module
import dagger.Provides
import events.EventDispatcher

/** The offline playlist screen's module: the activity its component is built for, and its track list. */
@Module
class OfflinePlaylistModule(private val activity: Activity) {

    @Provides
    fun provideActivity(): Activity = activity

    @Provides
    fun provideTracksAdapter(
        favoritesRepository: FavoritesRepository,
        schedulerProvider: BaseSchedulerProvider,
        eventDispatcher: EventDispatcher,
        isDeviceOnlineUseCase: IsDeviceOnlineUseCase
    ): TrackListAdapter = TrackListAdapter(
        activity, PlaylistSourceType.PlaylistOrAlbum, favoritesRepository, schedulerProvider, eventDispatcher,
        isDeviceOnlineUseCase
    )
}
