/*
 * Supplies MediaControllerConnector objects. create returns one shared factory, held in a nested
 * class that the JVM initializes once on first use, and each get builds a new connector.
 */
package com.fenrenex.app.core.player.ui.controller;

import dagger.internal.Factory;

public final class MediaControllerConnector_Factory implements Factory<MediaControllerConnector> {
  @Override
  public MediaControllerConnector get() {
    return newInstance();
  }

  public static MediaControllerConnector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaControllerConnector newInstance() {
    return new MediaControllerConnector();
  }

  private static final class InstanceHolder {
    private static final MediaControllerConnector_Factory INSTANCE = new MediaControllerConnector_Factory();
  }
}
