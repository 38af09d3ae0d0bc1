/*
 * Creates the adapters, holder, label and track list for one favorites screen, fixed to the
 * FavoriteType and Context given at construction. Most methods forward the stored type together
 * with the dispatch and online-check dependencies supplied by the caller.
 */
package app.di.usecases

import android.content.Context
import app.collection.PlaylistLayoutAdapter
import app.collection.RecordingAdapter
import app.collection.SectionedPlaylistAdapter
import app.collection.TypedAdapterHolder
import app.collection2.FavoriteTypeLabel
import app.favorites.FavoritesRepository
import app.provider.PlaylistSourceType
import app.provider.TrackListAdapter
import events.EventDispatcher
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.domain.FavoriteType
import dagger.Lazy

internal class CollectionFavoritesFactory(
  private val context: Context,
  private val type: FavoriteType
) {

  fun createFavoriteTracksInteractor(
    eventDispatcher: EventDispatcher,
    isDeviceOnlineUseCase: IsDeviceOnlineUseCase
  ): PlaylistLayoutAdapter = PlaylistLayoutAdapter(type, eventDispatcher, isDeviceOnlineUseCase)

  fun createFavoriteRecordingsInteractor(
    eventDispatcher: EventDispatcher,
    isDeviceOnlineUseCase: IsDeviceOnlineUseCase
  ): SectionedPlaylistAdapter =
    SectionedPlaylistAdapter(type, eventDispatcher, isDeviceOnlineUseCase)

  /**
   * Unlike the other adapter builders, this one receives the stored context rather than the type.
   */
  fun createFavoriteAlbumsInteractor(
    eventDispatcher: EventDispatcher,
    isDeviceOnlineUseCase: IsDeviceOnlineUseCase
  ): RecordingAdapter = RecordingAdapter(context, eventDispatcher, isDeviceOnlineUseCase)

  /**
   * The four adapters arrive as Dagger Lazy handles, so this call instantiates none of them. The
   * holder receives them together with the stored type.
   */
  fun createCollectionPresenter(
    tracksAdapter: Lazy<*>,
    collectionRecordingsAdapter: Lazy<*>,
    collectionPlaylistsAdapter: Lazy<*>,
    collectionAlbumsAdapter: Lazy<*>
  ) = TypedAdapterHolder(type,
                         tracksAdapter,
                         collectionRecordingsAdapter,
                         collectionPlaylistsAdapter,
                         collectionAlbumsAdapter)

  /**
   * Uses the appContext passed in, not the context held by this factory.
   */
  fun createFavoriteTypeDataSource(appContext: Context): FavoriteTypeLabel =
    FavoriteTypeLabel(appContext, type)

  /**
   * The source type is always CollectionTracks, whatever FavoriteType this factory holds.
   */
  fun createFavoritesUseCase(
    favoritesRepository: FavoritesRepository,
    schedulerProvider: BaseSchedulerProvider,
    eventDispatcher: EventDispatcher,
    isDeviceOnlineUseCase: IsDeviceOnlineUseCase
  ): TrackListAdapter = TrackListAdapter(context, PlaylistSourceType.CollectionTracks, favoritesRepository,
                                         schedulerProvider, eventDispatcher, isDeviceOnlineUseCase)

}
