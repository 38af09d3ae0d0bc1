/*
 * Builds a PlaylistAccessFlow tied to one TelraTorId. get reads the repository and the id from
 * their providers in that order, casts both, and constructs the flow through newInstance. Nothing
 * is cached, so each get returns a new flow, and newInstance serves callers that already hold both
 * values.
 */
package app.playlists.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playlists.TelraTorRepository;

import com.fenrenex.models.domain.TelraTorId;

public final class TelraTorFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider idProvider;

  public TelraTorFactory(Provider repositoryProvider, Provider idProvider) {
    this.repositoryProvider = repositoryProvider;
    this.idProvider = idProvider;
  }

  public static TelraTorFactory create(Provider repositoryProvider, Provider idProvider) {
    return new TelraTorFactory(repositoryProvider, idProvider);
  }

  public static PlaylistAccessFlow newInstance(TelraTorRepository repository, TelraTorId id) {
    return new PlaylistAccessFlow(repository, id);
  }

  @Override
  public PlaylistAccessFlow get() {
    return newInstance((TelraTorRepository) this.repositoryProvider.get(), (TelraTorId) this.idProvider.get());
  }
}
