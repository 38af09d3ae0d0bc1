/*
 * Builds MoodPlaylistLoader objects from a paged API repository and a coroutine dispatchers
 * holder, each supplied by its own provider. create only wraps the providers. Each get call asks
 * both providers for a value and hands them to newInstance.
 */
package app.coroutine;

import app.dagger.Factory;
import app.dagger.Provider;

import app.favorites.PagedApiRepository;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

public final class SourceDispatchersFactory implements Factory {
  private final Provider sourceProvider;

  private final Provider dispatchersProvider;

  public SourceDispatchersFactory(Provider sourceProvider,
      Provider dispatchersProvider) {
    this.sourceProvider = sourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static SourceDispatchersFactory create(
      Provider sourceProvider,
      Provider dispatchersProvider) {
    return new SourceDispatchersFactory(sourceProvider, dispatchersProvider);
  }

  public static MoodPlaylistLoader newInstance(PagedApiRepository source,
      CoroutinesDispatchers dispatchers) {
    return new MoodPlaylistLoader(source, dispatchers);
  }

  @Override
  public MoodPlaylistLoader get() {
    // The casts assume each provider yields the stated type. A mismatch throws a
    // ClassCastException here.
    return newInstance((PagedApiRepository) sourceProvider.get(),
        (CoroutinesDispatchers) dispatchersProvider.get());
  }
}
