package app.coroutine;

import Gf.c_2;
import Gf.f_2;

import app.favorites.PagedApiRepository;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

/**
 * Each get() call builds a new MoodPlaylistLoader, fetching both dependencies again; nothing is
 * cached.
 */
public final class SourceDispatchersFactory implements c_2 {
  private final f_2 sourceProvider;

  private final f_2 dispatchersProvider;

  public SourceDispatchersFactory(f_2 sourceProvider,
      f_2 dispatchersProvider) {
    this.sourceProvider = sourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static SourceDispatchersFactory create(
      f_2 sourceProvider,
      f_2 dispatchersProvider) {
    return new SourceDispatchersFactory(sourceProvider, dispatchersProvider);
  }

  /**
   * Static so a MoodPlaylistLoader can be built from ready dependencies without a factory.
   */
  public static MoodPlaylistLoader newInstance(PagedApiRepository source,
      CoroutinesDispatchers dispatchers) {
    return new MoodPlaylistLoader(source, dispatchers);
  }

  @Override
  public MoodPlaylistLoader get() {
    // Argument order must match the constructor: source first, then dispatchers.
    return newInstance((PagedApiRepository) sourceProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
