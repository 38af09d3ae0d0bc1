/*
 * Supplies a CollectionCategoryActivity with seven collaborators: three presenters for recordings,
 * tracks and playlists, the favorites and collection-track repositories, a scheduler provider and
 * a media controller connector. Each collaborator has its own provider field, set once through the
 * constructor or create(). injectMembers fetches each dependency and writes it to the matching
 * activity field, one at a time and in a fixed order. Each static inject method performs one of
 * those writes, so a caller can set a single field.
 */
package com.fenrenex.app.collection;

import com.fenrenex.app.collection.presenters.CollectionPlaylistsPresenter;
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter;
import com.fenrenex.app.collection.presenters.CollectionTracksPresenter;
import com.fenrenex.app.data.repository.CollectionTracksRepository;
import com.fenrenex.app.favorites.FavoritesRepository;
import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionCategoryActivity_MembersInjector implements MembersInjector<CollectionCategoryActivity> {
  /**
   * There is one provider per activity field, and each is final, so the source for a field cannot
   * change after construction.
   */
  private final Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Despite its name, this is a Provider that yields a BaseSchedulerProvider, and it is the
   * yielded object that ends up in the activity field.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private final Provider<CollectionTracksPresenter> collectionTracksPresenterProvider;

  private final Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider;

  private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

  /**
   * Stores the seven providers without calling any of them, so building this injector does not
   * create a presenter, repository or connector; those are resolved only when injectMembers runs.
   */
  public CollectionCategoryActivity_MembersInjector(
      Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<CollectionTracksPresenter> collectionTracksPresenterProvider,
      Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider) {
    this.collectionRecordingsPresenterProvider = collectionRecordingsPresenterProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
    this.collectionTracksPresenterProvider = collectionTracksPresenterProvider;
    this.collectionPlaylistsPresenterProvider = collectionPlaylistsPresenterProvider;
    this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface type so callers
   * need not depend on this class.
   */
  public static MembersInjector<CollectionCategoryActivity> create(
      Provider<CollectionRecordingsPresenter> collectionRecordingsPresenterProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<CollectionTracksPresenter> collectionTracksPresenterProvider,
      Provider<CollectionPlaylistsPresenter> collectionPlaylistsPresenterProvider,
      Provider<CollectionTracksRepository> collectionTracksRepositoryProvider) {
    return new CollectionCategoryActivity_MembersInjector(collectionRecordingsPresenterProvider, favoritesRepositoryProvider, schedulerProvider, mediaControllerConnectorProvider, collectionTracksPresenterProvider, collectionPlaylistsPresenterProvider, collectionTracksRepositoryProvider);
  }

  /**
   * Resolves and assigns the seven dependencies in this order: recordings presenter, favorites
   * repository, scheduler, media connector, tracks presenter, playlists presenter, tracks
   * repository. Each provider is called just before its own assignment, so if one throws, the
   * earlier fields keep their new values and the later ones keep whatever they held before.
   */
  @Override
  public void injectMembers(CollectionCategoryActivity instance) {
    injectCollectionRecordingsPresenter(instance, collectionRecordingsPresenterProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    injectCollectionTracksPresenter(instance, collectionTracksPresenterProvider.get());
    injectCollectionPlaylistsPresenter(instance, collectionPlaylistsPresenterProvider.get());
    injectCollectionTracksRepository(instance, collectionTracksRepositoryProvider.get());
  }

  /**
   * Each of these setters writes one field directly with no null check, so the activity fields
   * must not be private, and a null argument is stored in the field as is.
   */
  public static void injectCollectionRecordingsPresenter(CollectionCategoryActivity instance,
      CollectionRecordingsPresenter collectionRecordingsPresenter) {
    instance.collectionRecordingsPresenter = collectionRecordingsPresenter;
  }

  public static void injectFavoritesRepository(CollectionCategoryActivity instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  /**
   * Takes the scheduler object itself, not a Provider, even though the parameter shares its name
   * with the provider field above.
   */
  public static void injectSchedulerProvider(CollectionCategoryActivity instance,
      BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectMediaControllerConnector(CollectionCategoryActivity instance,
      MediaControllerConnector mediaControllerConnector) {
    instance.mediaControllerConnector = mediaControllerConnector;
  }

  public static void injectCollectionTracksPresenter(CollectionCategoryActivity instance,
      CollectionTracksPresenter collectionTracksPresenter) {
    instance.collectionTracksPresenter = collectionTracksPresenter;
  }

  public static void injectCollectionPlaylistsPresenter(CollectionCategoryActivity instance,
      CollectionPlaylistsPresenter collectionPlaylistsPresenter) {
    instance.collectionPlaylistsPresenter = collectionPlaylistsPresenter;
  }

  public static void injectCollectionTracksRepository(CollectionCategoryActivity instance,
      CollectionTracksRepository collectionTracksRepository) {
    instance.collectionTracksRepository = collectionTracksRepository;
  }
}
