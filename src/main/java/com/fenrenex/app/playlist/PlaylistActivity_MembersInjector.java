/*
 * Fills the four dependency fields of a PlaylistActivity from Dagger providers. A component builds
 * one injector through create, which only stores the providers. It then calls injectMembers on
 * each activity instance. That call pulls one value from each provider and hands it to the
 * matching static inject method, which writes the field directly.
 */
package com.fenrenex.app.playlist;

import com.fenrenex.app.favorites.FavoritesRepository;
import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistActivity_MembersInjector implements MembersInjector<PlaylistActivity> {
  private final Provider<PlaylistPresenter> presenterProvider;

  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * The providers are only stored here; none is asked for a value until injectMembers runs.
   */
  public PlaylistActivity_MembersInjector(Provider<PlaylistPresenter> presenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<PlaylistActivity> create(
      Provider<PlaylistPresenter> presenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PlaylistActivity_MembersInjector(presenterProvider, mediaControllerConnectorProvider, favoritesRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(PlaylistActivity instance) {
    // Each get runs at injection time, so the activity receives whatever instance its provider
    // yields on that call. The fields are set in a fixed order: presenter, connector, favorites
    // repository, scheduler.
    injectPresenter(instance, presenterProvider.get());
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, which requires the activity's field to be
   * non-private and reachable from this package. A caller can use this and its siblings to set one
   * field by hand without any provider.
   */
  public static void injectPresenter(PlaylistActivity instance, PlaylistPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaControllerConnector(PlaylistActivity instance,
      MediaControllerConnector mediaControllerConnector) {
    instance.mediaControllerConnector = mediaControllerConnector;
  }

  public static void injectFavoritesRepository(PlaylistActivity instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  public static void injectSchedulerProvider(PlaylistActivity instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
