package app.coroutine;

import Gf.c_2;
import Gf.f_2;

import app.favorites.PlaylistRemoteSource;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

/**
 * Each get() call builds a new TrackLoader, fetching both dependencies again; nothing is cached.
 */
public final class ServiceDispatchersFactory implements c_2 {
  private final f_2 repositoryProvider;

  private final f_2 dispatchersProvider;

  public ServiceDispatchersFactory(f_2 repositoryProvider,
      f_2 dispatchersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static ServiceDispatchersFactory create(
      f_2 repositoryProvider,
      f_2 dispatchersProvider) {
    return new ServiceDispatchersFactory(repositoryProvider, dispatchersProvider);
  }

  /**
   * Static so a TrackLoader can be built from ready dependencies without a factory.
   */
  public static TrackLoader newInstance(PlaylistRemoteSource repository,
      CoroutinesDispatchers dispatchers) {
    return new TrackLoader(repository, dispatchers);
  }

  @Override
  public TrackLoader get() {
    // Argument order must match the constructor: repository first, then dispatchers.
    return newInstance((PlaylistRemoteSource) repositoryProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
