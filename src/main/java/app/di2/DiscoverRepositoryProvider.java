package app.di2;

import app.offline.DiscoverRepository;
import app.offline.PlaylistContentUseCase;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies DiscoverRepository built from a PlaylistContentUseCase.
 */
public final class DiscoverRepositoryProvider implements Factory<DiscoverRepository> {
  private final AppModule component;

  private final Provider<PlaylistContentUseCase> provider;

  public DiscoverRepositoryProvider(AppModule component,
      Provider<PlaylistContentUseCase> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DiscoverRepository get() {
    return provideInstance(component, provider.get());
  }

  public static DiscoverRepositoryProvider create(AppModule component,
      Provider<PlaylistContentUseCase> provider) {
    return new DiscoverRepositoryProvider(component, provider);
  }

  /**
   * Static entry point for callers that already hold the use case. The module result is passed
   * through checkNotNullFromProvides before it is returned.
   */
  public static DiscoverRepository provideInstance(AppModule component,
      PlaylistContentUseCase playlistContentUseCase) {
    return Preconditions.checkNotNullFromProvides(component.provideDiscoverRepository(playlistContentUseCase));
  }
}
