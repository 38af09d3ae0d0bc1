/*
 * Produces a TrackListAdapter by calling createFavoritesUseCase on a CollectionFavoritesFactory
 * with a FavoritesRepository, a BaseSchedulerProvider, an EventDispatcher and an
 * IsDeviceOnlineUseCase. The favorites factory is held as a plain field and reused on every call,
 * while the other four come from providers that get() resolves in field order each time.
 * newInstance passes the factory method's result through Preconditions.checkNotNullFromProvides
 * before returning it, and lets callers skip the providers when they already hold the values.
 */
package app.di.usecases;

import app.favorites.FavoritesRepository;

import app.provider.TrackListAdapter;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import events.EventDispatcher;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase;

public final class ScheduledUseCaseProvider implements Factory<TrackListAdapter> {
  /**
   * Not wrapped in a Provider: the same module object serves every get() for this provider's
   * lifetime.
   */
  private final CollectionFavoritesFactory collectionFavoritesFactory;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider;

  public ScheduledUseCaseProvider(CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    this.collectionFavoritesFactory = collectionFavoritesFactory;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.isDeviceOnlineUseCaseProvider = isDeviceOnlineUseCaseProvider;
  }

  public static ScheduledUseCaseProvider create(
      CollectionFavoritesFactory collectionFavoritesFactory,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<EventDispatcher> eventDispatcherProvider,
      Provider<IsDeviceOnlineUseCase> isDeviceOnlineUseCaseProvider) {
    return new ScheduledUseCaseProvider(collectionFavoritesFactory, favoritesRepositoryProvider, schedulerProvider, eventDispatcherProvider, isDeviceOnlineUseCaseProvider);
  }

  public static TrackListAdapter newInstance(CollectionFavoritesFactory instance,
      FavoritesRepository favoritesRepository, BaseSchedulerProvider scheduler,
      EventDispatcher eventDispatcher, IsDeviceOnlineUseCase isDeviceOnlineUseCase) {
    // The four values reach createFavoritesUseCase in the order they are received here; whether a
    // new adapter is built each time is up to that method.
    return Preconditions.checkNotNullFromProvides(instance.createFavoritesUseCase(favoritesRepository, scheduler, eventDispatcher, isDeviceOnlineUseCase));
  }

  @Override
  public TrackListAdapter get() {
    return newInstance(collectionFavoritesFactory, favoritesRepositoryProvider.get(), schedulerProvider.get(), eventDispatcherProvider.get(), isDeviceOnlineUseCaseProvider.get());
  }
}
