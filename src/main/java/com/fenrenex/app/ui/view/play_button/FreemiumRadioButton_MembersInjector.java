/*
 * Injects the MediaControllerHelper, MediaControllerWrapper and FreemiumRadioButtonPresenter
 * fields of a FreemiumRadioButton. The injector keeps one provider per field. injectMembers reads
 * each provider once and passes the value to a static setter, which writes the field directly on
 * the view. The setters are public and static, so a caller can set one field without a full
 * injector.
 */
package com.fenrenex.app.ui.view.play_button;

import com.fenrenex.app.player.MediaControllerHelper;
import com.fenrenex.app.player.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreemiumRadioButton_MembersInjector implements MembersInjector<FreemiumRadioButton> {
  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  private final Provider<FreemiumRadioButtonPresenter> presenterProvider;

  public FreemiumRadioButton_MembersInjector(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider,
      Provider<FreemiumRadioButtonPresenter> presenterProvider) {
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreemiumRadioButton> create(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider,
      Provider<FreemiumRadioButtonPresenter> presenterProvider) {
    return new FreemiumRadioButton_MembersInjector(mediaControllerHelperProvider, mediaControllerWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FreemiumRadioButton instance) {
    // Here the wrapper is set before the presenter, whereas ComposerRadioButton_MembersInjector
    // sets the presenter second. If a provider fails, only the fields before it are assigned.
    injectMediaControllerHelper(instance, mediaControllerHelperProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMediaControllerHelper(FreemiumRadioButton instance,
      MediaControllerHelper mediaControllerHelper) {
    instance.mediaControllerHelper = mediaControllerHelper;
  }

  public static void injectMediaControllerWrapper(FreemiumRadioButton instance,
      MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }

  /**
   * Assigns without a null check, so a null presenter passed in is stored as is.
   */
  public static void injectPresenter(FreemiumRadioButton instance,
      FreemiumRadioButtonPresenter presenter) {
    instance.presenter = presenter;
  }
}
