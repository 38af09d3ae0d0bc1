/*
 * Sets the mediaControllerConnector field on an AppStateManager that already exists. injectMembers
 * resolves the value from the stored Provider on every call and passes it to the static setter.
 * AppStateManager_Factory also calls that setter directly, right after it constructs the object.
 */
package com.fenrenex.app.core;

import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStateManager_MembersInjector implements MembersInjector<AppStateManager> {
  private final Provider<MediaControllerConnector> mediaControllerConnectorProvider;

  public AppStateManager_MembersInjector(
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    this.mediaControllerConnectorProvider = mediaControllerConnectorProvider;
  }

  public static MembersInjector<AppStateManager> create(
      Provider<MediaControllerConnector> mediaControllerConnectorProvider) {
    return new AppStateManager_MembersInjector(mediaControllerConnectorProvider);
  }

  @Override
  public void injectMembers(AppStateManager instance) {
    injectMediaControllerConnector(instance, mediaControllerConnectorProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private in AppStateManager; a second call
   * replaces the earlier value.
   */
  public static void injectMediaControllerConnector(AppStateManager instance,
      MediaControllerConnector mediaControllerConnector) {
    instance.mediaControllerConnector = mediaControllerConnector;
  }
}
