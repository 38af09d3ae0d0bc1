/*
 * Sets the presenter field of a PlaylistDescriptionActivity. injectMembers asks the stored
 * provider for one presenter and passes it to injectPresenter, which assigns the field directly.
 */
package com.fenrenex.app.playlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistDescriptionActivity_MembersInjector implements MembersInjector<PlaylistDescriptionActivity> {
  private final Provider<PlaylistDescriptionPresenter> presenterProvider;

  public PlaylistDescriptionActivity_MembersInjector(Provider<PlaylistDescriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaylistDescriptionActivity> create(
      Provider<PlaylistDescriptionPresenter> presenterProvider) {
    return new PlaylistDescriptionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlaylistDescriptionActivity instance) {
    // The provider is queried on every injectMembers call, not when the injector is built, so two
    // injected activities each get whatever the provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlaylistDescriptionActivity instance,
      PlaylistDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
