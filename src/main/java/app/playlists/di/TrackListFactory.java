/*
 * Creates a PlaylistStatusSource backed by a TelraTorRepository. get pulls the repository from the
 * stored provider, casts it, and calls newInstance, which constructs a fresh source on every call.
 */
package app.playlists.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playlists.TelraTorRepository;

public final class TrackListFactory implements Factory {
  private final Provider repositoryProvider;

  public TrackListFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TrackListFactory create(Provider repositoryProvider) {
    return new TrackListFactory(repositoryProvider);
  }

  public static PlaylistStatusSource newInstance(TelraTorRepository repository) {
    return new PlaylistStatusSource(repository);
  }

  @Override
  public PlaylistStatusSource get() {
    return newInstance((TelraTorRepository) this.repositoryProvider.get());
  }
}
