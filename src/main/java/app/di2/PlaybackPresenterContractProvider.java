/*
 * Exposes a PlaybackPresenter as a PlaybackPresenterContract: get takes the presenter from its
 * provider and AppModule.providePlaybackPresenter returns the contract for it. That result passes
 * through checkNotNullFromProvides.
 */
package app.di2;

import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;
import playback.player.PlaybackPresenter;
import playback.player.PlaybackPresenterContract;

public final class PlaybackPresenterContractProvider implements Factory<PlaybackPresenterContract> {
  private final AppModule module;

  /**
   * Consulted on each get; this class keeps no presenter between calls.
   */
  private final Provider<PlaybackPresenter> playbackPresenterProvider;

  public PlaybackPresenterContractProvider(AppModule module, Provider<PlaybackPresenter> playbackPresenterProvider) {
    this.module = module;
    this.playbackPresenterProvider = playbackPresenterProvider;
  }

  @Override
  public PlaybackPresenterContract get() {
    return provideInstance(module, playbackPresenterProvider.get());
  }

  public static PlaybackPresenterContractProvider create(AppModule module,
      Provider<PlaybackPresenter> playbackPresenterProvider) {
    return new PlaybackPresenterContractProvider(module, playbackPresenterProvider);
  }

  /**
   * Despite its name, providePlaybackPresenter is the call that yields the contract type here;
   * only that result is checked, not the presenter argument.
   */
  public static PlaybackPresenterContract provideInstance(AppModule module,
      PlaybackPresenter playbackPresenter) {
    return Preconditions.checkNotNullFromProvides(module.providePlaybackPresenter(playbackPresenter));
  }
}
