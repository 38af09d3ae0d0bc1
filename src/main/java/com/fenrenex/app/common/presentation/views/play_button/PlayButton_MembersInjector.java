/*
 * Sets three fields on an existing PlayButton from three Providers. injectMembers asks each
 * Provider for a value in the order presenter, helper, wrapper, and assigns each value through one
 * static setter per field. The setters write the fields directly, so those fields cannot be
 * private in PlayButton. The setters are public static, so code that already holds the values can
 * set the fields without building an injector.
 */
package com.fenrenex.app.common.presentation.views.play_button;

import com.fenrenex.app.core.player.ui.controller.MediaControllerHelper;
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayButton_MembersInjector implements MembersInjector<PlayButton> {
  private final Provider<PlayButtonPresenter> presenterProvider;

  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  public PlayButton_MembersInjector(Provider<PlayButtonPresenter> presenterProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  public static MembersInjector<PlayButton> create(
      Provider<PlayButtonPresenter> presenterProvider,
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new PlayButton_MembersInjector(presenterProvider, mediaControllerHelperProvider, mediaControllerWrapperProvider);
  }

  /**
   * Each call asks every Provider again, so injecting a second PlayButton gets whatever those
   * Providers return on that call. Calling this again on the same instance overwrites the three
   * fields it set before.
   */
  @Override
  public void injectMembers(PlayButton instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  public static void injectPresenter(PlayButton instance, PlayButtonPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaControllerHelper(PlayButton instance,
      MediaControllerHelper mediaControllerHelper) {
    instance.mediaControllerHelper = mediaControllerHelper;
  }

  public static void injectMediaControllerWrapper(PlayButton instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
