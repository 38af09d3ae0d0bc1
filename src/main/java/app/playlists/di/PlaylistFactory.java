/*
 * Wraps a TelraTorRepository in a new PlaylistRepositoryHolder. get takes the repository from the
 * stored provider, casts it, and constructs the holder through newInstance, so each call yields a
 * separate holder.
 */
package app.playlists.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playlists.TelraTorRepository;

public final class PlaylistFactory implements Factory {
  private final Provider repositoryProvider;

  public PlaylistFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PlaylistFactory create(Provider repositoryProvider) {
    return new PlaylistFactory(repositoryProvider);
  }

  public static PlaylistRepositoryHolder newInstance(TelraTorRepository repository) {
    return new PlaylistRepositoryHolder(repository);
  }

  @Override
  public PlaylistRepositoryHolder get() {
    return newInstance((TelraTorRepository) this.repositoryProvider.get());
  }
}
