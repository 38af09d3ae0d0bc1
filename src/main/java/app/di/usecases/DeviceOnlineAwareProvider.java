/*
 * Produces a PlaylistLayoutAdapter by calling createFavoriteTracksInteractor on a
 * CollectionFavoritesFactory with an EventDispatcher and an IsDeviceOnlineUseCase. The favorites
 * factory is stored directly, not behind a Provider, so every get() calls the same object, while
 * the dispatcher and online check are resolved from their providers on each call. The returned
 * value goes through Preconditions.checkNotNullFromProvides before reaching the caller.
 */
package app.di.usecases;

import app.collection.PlaylistLayoutAdapter;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import events.EventDispatcher;

import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

public final class DeviceOnlineAwareProvider implements Factory<PlaylistLayoutAdapter> {
  /**
   * One fixed module object for this provider's whole life; using a different one means creating a
   * new provider.
   */
  private final CollectionFavoritesFactory collectionFavoritesFactory;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  public DeviceOnlineAwareProvider(CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    this.collectionFavoritesFactory = collectionFavoritesFactory;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.isDeviceOnlineUseCaseProvider = isDeviceOnlineUseCaseProvider;
  }

  public static DeviceOnlineAwareProvider create(
      CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    return new DeviceOnlineAwareProvider(collectionFavoritesFactory, eventDispatcherProvider, isDeviceOnlineUseCaseProvider);
  }

  public static PlaylistLayoutAdapter newInstance(
      CollectionFavoritesFactory instance, EventDispatcher eventDispatcher,
      IsDeviceOnlineUseCase isDeviceOnlineUseCase) {
    // Whether the adapter is new or reused is decided by createFavoriteTracksInteractor, not here.
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteTracksInteractor(eventDispatcher, isDeviceOnlineUseCase));
  }

  @Override
  public PlaylistLayoutAdapter get() {
    return newInstance(collectionFavoritesFactory, eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
  }
}
