/*
 * Produces a SectionedPlaylistAdapter by calling createFavoriteRecordingsInteractor on a
 * CollectionFavoritesFactory with an EventDispatcher and an IsDeviceOnlineUseCase. The favorites
 * factory sits in a plain field, so the same module object serves every get(), while the
 * dispatcher and the online check come from their providers afresh on each call. The result passes
 * through Preconditions.checkNotNullFromProvides before it is returned.
 */
package app.di.usecases;

import app.collection.SectionedPlaylistAdapter;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import events.EventDispatcher;

import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

public final class DeviceOnlineAwareProvider2 implements Factory<SectionedPlaylistAdapter> {
  /**
   * Held directly rather than through a Provider, so it is fixed for this provider's lifetime.
   */
  private final CollectionFavoritesFactory collectionFavoritesFactory;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  public DeviceOnlineAwareProvider2(CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    this.collectionFavoritesFactory = collectionFavoritesFactory;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.isDeviceOnlineUseCaseProvider = isDeviceOnlineUseCaseProvider;
  }

  public static DeviceOnlineAwareProvider2 create(
      CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    return new DeviceOnlineAwareProvider2(collectionFavoritesFactory, eventDispatcherProvider, isDeviceOnlineUseCaseProvider);
  }

  public static SectionedPlaylistAdapter newInstance(
      CollectionFavoritesFactory instance, EventDispatcher eventDispatcher,
      IsDeviceOnlineUseCase isDeviceOnlineUseCase) {
    // Whether a new adapter is built on each call is up to createFavoriteRecordingsInteractor, not
    // this method.
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteRecordingsInteractor(eventDispatcher, isDeviceOnlineUseCase));
  }

  @Override
  public SectionedPlaylistAdapter get() {
    return newInstance(collectionFavoritesFactory, eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
  }
}
