/*
 * Fills the presenter and media controller wrapper fields of a MainActivity the caller already
 * holds, taking values from two Dagger providers kept since construction. injectMembers pulls one
 * value from each provider and hands it to a static setter, and the setters can also be called on
 * their own to set a single field without a provider.
 */
package com.fenrenex.app.main;

import com.fenrenex.app.player.MediaControllerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<MediaControllerWrapper> mediaControllerWrapperProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.mediaControllerWrapperProvider = mediaControllerWrapperProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<MediaControllerWrapper> mediaControllerWrapperProvider) {
    return new MainActivity_MembersInjector(presenterProvider, mediaControllerWrapperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter is set before the media controller wrapper. Each call asks the providers
    // afresh, so whether the activity gets a new or shared object depends on how each provider is
    // bound.
    injectPresenter(instance, presenterProvider.get());
    injectMediaControllerWrapper(instance, mediaControllerWrapperProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaControllerWrapper(
      MainActivity instance, MediaControllerWrapper mediaControllerWrapper) {
    instance.mediaControllerWrapper = mediaControllerWrapper;
  }
}
