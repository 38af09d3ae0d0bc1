/*
 * Sets AppStateManager's mediaControllerConnector field after the object exists, either from a
 * stored Provider through injectMembers or from a given value through the static method.
 */
package com.fenrenex.app;

import com.fenrenex.app.player.MediaControllerConnector;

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

  public static void injectMediaControllerConnector(AppStateManager instance,
      MediaControllerConnector mediaControllerConnector) {
    // Writes the field directly, so the field must be reachable from this package; a later call
    // replaces the earlier connector.
    instance.mediaControllerConnector = mediaControllerConnector;
  }
}
