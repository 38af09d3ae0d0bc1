/*
 * Produces a new PlaylistObserver on each get call. It is built through newInstance from the
 * TelraTorRepository that the single stored provider returns, and a value of another type fails
 * the cast.
 */
package app.playlists.di;

import app.dagger.Factory;
import app.dagger.Provider;

import app.playlists.TelraTorRepository;

public final class ProviderFactory implements Factory {
  private final Provider provider;

  public ProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider provider) {
    return new ProviderFactory(provider);
  }

  public static PlaylistObserver newInstance(TelraTorRepository repository) {
    return new PlaylistObserver(repository);
  }

  @Override
  public PlaylistObserver get() {
    return newInstance((TelraTorRepository) this.provider.get());
  }
}
