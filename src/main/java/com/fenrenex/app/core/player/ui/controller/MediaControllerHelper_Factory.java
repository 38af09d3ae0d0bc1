/*
 * Supplies MediaControllerHelper objects. create hands out a single factory held lazily in
 * InstanceHolder, while get and newInstance each construct a fresh helper with no arguments.
 */
package com.fenrenex.app.core.player.ui.controller;

import dagger.internal.Factory;

public final class MediaControllerHelper_Factory implements Factory<MediaControllerHelper> {
  @Override
  public MediaControllerHelper get() {
    return newInstance();
  }

  public static MediaControllerHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaControllerHelper newInstance() {
    return new MediaControllerHelper();
  }

  private static final class InstanceHolder {
    private static final MediaControllerHelper_Factory INSTANCE = new MediaControllerHelper_Factory();
  }
}
