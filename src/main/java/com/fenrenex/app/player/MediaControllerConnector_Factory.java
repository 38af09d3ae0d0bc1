/*
 * Dagger factory for the no-argument MediaControllerConnector; create() returns one shared
 * factory, yet get() and both static helpers construct a new connector on each call.
 */
package com.fenrenex.app.player;

import dagger.internal.Factory;

public final class MediaControllerConnector_Factory
    implements Factory<MediaControllerConnector> {
  private static final MediaControllerConnector_Factory INSTANCE =
      new MediaControllerConnector_Factory();

  @Override
  public MediaControllerConnector get() {
    return provideInstance();
  }

  public static MediaControllerConnector provideInstance() {
    return new MediaControllerConnector();
  }

  public static MediaControllerConnector_Factory create() {
    return INSTANCE;
  }

  public static MediaControllerConnector newMediaControllerConnector() {
    return new MediaControllerConnector();
  }
}
