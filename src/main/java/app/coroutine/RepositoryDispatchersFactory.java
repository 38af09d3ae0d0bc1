/*
 * Builds TrackSearcher objects from a playlist remote source and a coroutine dispatchers holder,
 * each supplied by its own provider. create only wraps the two providers. Each get call asks both
 * providers for a value and passes the pair to newInstance, which constructs the searcher.
 */
package app.coroutine;

import app.dagger.Factory;
import app.dagger.Provider;

import app.favorites.PlaylistRemoteSource;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

public final class RepositoryDispatchersFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider dispatchersProvider;

  public RepositoryDispatchersFactory(Provider repositoryProvider,
      Provider dispatchersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static RepositoryDispatchersFactory create(
      Provider repositoryProvider,
      Provider dispatchersProvider) {
    return new RepositoryDispatchersFactory(repositoryProvider, dispatchersProvider);
  }

  public static TrackSearcher newInstance(PlaylistRemoteSource repository,
      CoroutinesDispatchers dispatchers) {
    return new TrackSearcher(repository, dispatchers);
  }

  @Override
  public TrackSearcher get() {
    // The casts assume each provider yields the stated type. A mismatched binding fails here with
    // a ClassCastException.
    return newInstance((PlaylistRemoteSource) repositoryProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
