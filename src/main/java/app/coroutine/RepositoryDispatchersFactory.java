package app.coroutine;

import Gf.c_2;
import Gf.f_2;

import app.favorites.PlaylistRemoteSource;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

/**
 * Each get() call builds a new TrackSearcher, fetching both dependencies again; nothing is cached.
 */
public final class RepositoryDispatchersFactory implements c_2 {
  private final f_2 repositoryProvider;

  private final f_2 dispatchersProvider;

  public RepositoryDispatchersFactory(f_2 repositoryProvider,
      f_2 dispatchersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static RepositoryDispatchersFactory create(
      f_2 repositoryProvider,
      f_2 dispatchersProvider) {
    return new RepositoryDispatchersFactory(repositoryProvider, dispatchersProvider);
  }

  /**
   * Static so a TrackSearcher can be built from ready dependencies without a factory.
   */
  public static TrackSearcher newInstance(PlaylistRemoteSource repository,
      CoroutinesDispatchers dispatchers) {
    return new TrackSearcher(repository, dispatchers);
  }

  @Override
  public TrackSearcher get() {
    // Argument order must match the constructor: repository first, then dispatchers.
    return newInstance((PlaylistRemoteSource) repositoryProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
