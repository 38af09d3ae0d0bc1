/*
 * Sets the three injected fields of a PlayersLayout that already exists. injectMembers asks each
 * stored Provider for a value and passes it to the matching static setter, which assigns the field
 * directly. The setters are public and static, so a caller can fill one field without building an
 * injector.
 */
package com.fenrenex.app.core.player.ui;

import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayersLayout_MembersInjector implements MembersInjector<PlayersLayout> {
  private final Provider<PlayerPresenter> playerPresenterProvider;

  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  public PlayersLayout_MembersInjector(Provider<PlayerPresenter> playerPresenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.playerPresenterProvider = playerPresenterProvider;
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  public static MembersInjector<PlayersLayout> create(Provider<PlayerPresenter> playerPresenterProvider,
      Provider<MediaControllerConnector> mediaControllerConnectorProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new PlayersLayout_MembersInjector(playerPresenterProvider, mediaControllerConnectorProvider, mediaControllerWrapperProvider);
  }

  /**
   * Fetches from the providers in a fixed order: presenter, then connector, then wrapper. Each
   * call reads every provider again, so whether a value is shared or fresh depends on how that
   * provider is bound.
   */
  @Override
  public void injectMembers(PlayersLayout instance) {
    injectPlayerPresenter(instance, playerPresenterProvider.get());
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  public static void injectPlayerPresenter(PlayersLayout instance, PlayerPresenter playerPresenter) {
    // Assigns the field directly rather than through a setter, which compiles only because the
    // field is not private and this injector sits in the same package as PlayersLayout.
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
