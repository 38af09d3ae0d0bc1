package app.di2;

import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;
import playback.player.PlaybackPresenter;
import playback.player.PlaybackPresenterContract;

/**
 * Supplies PlaybackPresenterContract from a PlaybackPresenter.
 */
public final class PlaybackPresenterContractProvider implements Factory<PlaybackPresenterContract> {
  private final AppModule component;

  private final Provider<PlaybackPresenter> provider;

  public PlaybackPresenterContractProvider(AppModule component, Provider<PlaybackPresenter> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaybackPresenterContract get() {
    return provideInstance(component, provider.get());
  }

  public static PlaybackPresenterContractProvider create(AppModule component,
      Provider<PlaybackPresenter> provider) {
    return new PlaybackPresenterContractProvider(component, provider);
  }

  /**
   * The module method is named providePlaybackPresenter but returns the contract type. Callers of
   * this factory see only PlaybackPresenterContract, checked with checkNotNullFromProvides before
   * it is returned.
   */
  public static PlaybackPresenterContract provideInstance(AppModule component,
      PlaybackPresenter playbackPresenter) {
    return Preconditions.checkNotNullFromProvides(component.providePlaybackPresenter(playbackPresenter));
  }
}
