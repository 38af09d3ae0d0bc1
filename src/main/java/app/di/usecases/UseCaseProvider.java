/*
 * Abstract holder of one static method that passes four Lazy wrappers, in the order recordings,
 * albums, playlists and followed artists, to createCollectionPresenter and sends its
 * TypedAdapterHolder through Preconditions.checkNotNullFromProvides. Each Lazy puts off building
 * its adapter until its get() is called.
 */
package app.di.usecases;

import app.collection.TypedAdapterHolder;

import app.dagger.Factory;
import app.dagger.Preconditions;

import dagger.Lazy;

public abstract class UseCaseProvider implements Factory<TypedAdapterHolder> {
  /**
   * Proxies {@link CollectionFavoritesFactory#createCollectionPresenter(Lazy, Lazy, Lazy, Lazy)}.
   */
  public static TypedAdapterHolder provide(CollectionFavoritesFactory instance,
      Lazy favoriteRecordingsAdapter, Lazy favoriteAlbumsAdapter,
      Lazy favoritePlaylistsAdapter,
      Lazy followedArtistsAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.createCollectionPresenter(favoriteRecordingsAdapter, favoriteAlbumsAdapter, favoritePlaylistsAdapter, followedArtistsAdapter));
  }
}
