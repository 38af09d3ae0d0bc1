/*
 * Sets the presenter, MediaControllerHelper and MediaControllerWrapper fields on a PlayButton that
 * already exists. Each injectMembers call reads one value from each of the three providers and
 * writes it through a static setter. The setter assigns the field directly, so the field must be
 * reachable from this package. The same static setters can be used alone to replace one field.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.player.MediaControllerHelper;
import com.fenrenex.app.player.MediaControllerWrapper;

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

  @Override
  public void injectMembers(PlayButton instance) {
    // Fields are set in the order presenter, helper, wrapper. If a later provider throws, the
    // fields before it stay assigned.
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

  /**
   * The value is not checked, so passing null stores null in the field.
   */
  public static void injectMediaControllerWrapper(PlayButton instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
