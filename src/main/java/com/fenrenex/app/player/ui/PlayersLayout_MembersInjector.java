/*
 * Fills a PlayersLayout's presenter, media controller connector and controller wrapper from three
 * providers. injectMembers asks each provider for a value on every call, in that fixed order, and
 * stores the results through the static helpers, which write straight into the layout's
 * package-level fields. Each helper can also be called alone to set a single dependency.
 */
package com.fenrenex.app.player.ui;

import com.fenrenex.app.player.MediaControllerConnector;
import com.fenrenex.app.player.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayersLayout_MembersInjector implements MembersInjector<PlayersLayout> {
  private final Provider<PlayerPresenter> playerPresenterProvider;

  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  public PlayersLayout_MembersInjector(
      Provider<PlayerPresenter> playerPresenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.playerPresenterProvider = playerPresenterProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  /**
   * Keeps the providers rather than values, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<PlayersLayout> create(
      Provider<PlayerPresenter> playerPresenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new PlayersLayout_MembersInjector(playerPresenterProvider, mediaControllerConnectorProvider, mediaControllerWrapperProvider);
  }

  /**
   * Overwrites values already in the fields; if a provider throws, the fields after it keep their
   * old values.
   */
  @Override
  public void injectMembers(PlayersLayout instance) {
    injectPlayerPresenter(instance, playerPresenterProvider.get());
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  public static void injectPlayerPresenter(PlayersLayout instance, PlayerPresenter playerPresenter) {
    instance.playerPresenter = playerPresenter;
  }

  public static void injectMediaControllerConnector(PlayersLayout instance,
      MediaControllerConnector mediaControllerConnector) {
    instance.mediaControllerConnector = mediaControllerConnector;
  }

  public static void injectMediaControllerWrapper(PlayersLayout instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
