/*
 * Creates a DiscoverRepository from a PlaylistContentUseCase: get pulls the use case from its
 * provider and AppModule.provideDiscoverRepository receives it. The returned repository passes
 * through checkNotNullFromProvides.
 */
package app.di2;

import app.offline.DiscoverRepository;
import app.offline.PlaylistContentUseCase;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class DiscoverRepositoryProvider implements Factory<DiscoverRepository> {
  private final AppModule module;

  /**
   * This class caches neither the use case nor the repository, so sharing one repository across
   * calls depends on this provider and the module.
   */
  private final Provider<PlaylistContentUseCase> playlistContentUseCaseProvider;

  public DiscoverRepositoryProvider(AppModule module,
      Provider<PlaylistContentUseCase> playlistContentUseCaseProvider) {
    this.module = module;
    this.playlistContentUseCaseProvider = playlistContentUseCaseProvider;
  }

  @Override
  public DiscoverRepository get() {
    return provideInstance(module, playlistContentUseCaseProvider.get());
  }

  public static DiscoverRepositoryProvider create(AppModule module,
      Provider<PlaylistContentUseCase> playlistContentUseCaseProvider) {
    return new DiscoverRepositoryProvider(module, playlistContentUseCaseProvider);
  }

  /**
   * Usable without the provider when a use case is already at hand.
   */
  public static DiscoverRepository provideInstance(AppModule module,
      PlaylistContentUseCase playlistContentUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideDiscoverRepository(playlistContentUseCase));
  }
}
