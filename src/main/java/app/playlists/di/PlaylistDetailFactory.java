/*
 * Builds a PlaylistTracksFlow for one playlist. get pulls a TelraTorRepository and a TelraTorId
 * from the two stored providers, casts them, and passes them to newInstance, which calls the
 * constructor. Each get therefore creates a new flow, while create and the constructor only keep
 * the providers.
 */
package app.playlists.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playlists.TelraTorRepository;

import com.fenrenex.models.domain.TelraTorId;

public final class PlaylistDetailFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider idProvider;

  public PlaylistDetailFactory(Provider repositoryProvider, Provider idProvider) {
    this.repositoryProvider = repositoryProvider;
    this.idProvider = idProvider;
  }

  public static PlaylistDetailFactory create(Provider repositoryProvider, Provider idProvider) {
    return new PlaylistDetailFactory(repositoryProvider, idProvider);
  }

  public static PlaylistTracksFlow newInstance(TelraTorRepository repository, TelraTorId id) {
    return new PlaylistTracksFlow(repository, id);
  }

  @Override
  public PlaylistTracksFlow get() {
    return newInstance((TelraTorRepository) this.repositoryProvider.get(), (TelraTorId) this.idProvider.get());
  }
}
