/*
 * Builds TrackLoader objects from a playlist remote source and a coroutine dispatchers holder,
 * each supplied by its own provider. create only wraps the providers. Each get call asks both
 * providers for a value and passes them to newInstance, which constructs the loader.
 */
package app.coroutine;

import app.dagger.Factory;
import app.dagger.Provider;

import app.favorites.PlaylistRemoteSource;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

public final class ServiceDispatchersFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider dispatchersProvider;

  public ServiceDispatchersFactory(Provider repositoryProvider,
      Provider dispatchersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static ServiceDispatchersFactory create(
      Provider repositoryProvider,
      Provider dispatchersProvider) {
    return new ServiceDispatchersFactory(repositoryProvider, dispatchersProvider);
  }

  public static TrackLoader newInstance(PlaylistRemoteSource repository,
      CoroutinesDispatchers dispatchers) {
    return new TrackLoader(repository, dispatchers);
  }

  @Override
  public TrackLoader get() {
    // The casts assume each provider yields the stated type. A mismatched binding fails here with
    // a ClassCastException.
    return newInstance((PlaylistRemoteSource) repositoryProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
