/*
 * Produces a RecordingAdapter by calling createFavoriteAlbumsInteractor on a
 * CollectionFavoritesFactory with an EventDispatcher and an IsDeviceOnlineUseCase. The favorites
 * factory is kept as a plain field and reused by every get(), whereas the dispatcher and online
 * check are pulled from their providers each time. The value the factory method returns goes
 * through Preconditions.checkNotNullFromProvides before the caller sees it.
 */
package app.di.usecases;

import app.collection.RecordingAdapter;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import events.EventDispatcher;

import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

public final class DeviceOnlineAwareProvider3 implements Factory<RecordingAdapter> {
  /**
   * Not wrapped in a Provider: this module object stays the same for every get().
   */
  private final CollectionFavoritesFactory collectionFavoritesFactory;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  public DeviceOnlineAwareProvider3(CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    this.collectionFavoritesFactory = collectionFavoritesFactory;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.isDeviceOnlineUseCaseProvider = isDeviceOnlineUseCaseProvider;
  }

  public static DeviceOnlineAwareProvider3 create(
      CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    return new DeviceOnlineAwareProvider3(collectionFavoritesFactory, eventDispatcherProvider, isDeviceOnlineUseCaseProvider);
  }

  public static RecordingAdapter newInstance(CollectionFavoritesFactory instance,
      EventDispatcher eventDispatcher, IsDeviceOnlineUseCase isDeviceOnlineUseCase) {
    // Creating or reusing the adapter is left to createFavoriteAlbumsInteractor; this method only
    // forwards its arguments.
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteAlbumsInteractor(eventDispatcher, isDeviceOnlineUseCase));
  }

  @Override
  public RecordingAdapter get() {
    return newInstance(collectionFavoritesFactory, eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
  }
}
