/*
 * Injects three fields into a ComposerRadioButton: a MediaControllerHelper, its
 * ComposerRadioButtonPresenter and a MediaControllerWrapper. create bundles the providers into a
 * MembersInjector. injectMembers then gets one value from each provider and passes it to the
 * matching static inject method, which assigns the field on the given view directly. The static
 * methods can also be called one at a time to set a single field.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.player.MediaControllerHelper;
import com.fenrenex.app.player.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposerRadioButton_MembersInjector implements MembersInjector<ComposerRadioButton> {
  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<ComposerRadioButtonPresenter> presenterProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  public ComposerRadioButton_MembersInjector(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<ComposerRadioButtonPresenter> presenterProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  public static MembersInjector<ComposerRadioButton> create(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<ComposerRadioButtonPresenter> presenterProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new ComposerRadioButton_MembersInjector(mediaControllerHelperProvider, presenterProvider, mediaControllerWrapperProvider);
  }

  @Override
  public void injectMembers(ComposerRadioButton instance) {
    // Fields are assigned in the order helper, presenter, wrapper. If getting a later value fails,
    // the earlier fields are already written on the instance.
    injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  /**
   * Overwrites whatever the field held before, so calling injectMembers a second time replaces all
   * three references.
   */
  public static void injectMediaControllerHelper(ComposerRadioButton instance,
      MediaControllerHelper mediaControllerHelper) {
    instance.mediaControllerHelper = mediaControllerHelper;
  }

  public static void injectPresenter(ComposerRadioButton instance,
      ComposerRadioButtonPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaControllerWrapper(ComposerRadioButton instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
