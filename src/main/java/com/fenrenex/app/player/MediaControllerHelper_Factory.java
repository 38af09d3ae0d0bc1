/*
 * Dagger factory for MediaControllerHelper, which takes no dependencies; create() hands back the
 * single static factory, and each get() builds a fresh helper.
 */
package com.fenrenex.app.player;

import dagger.internal.Factory;

public final class MediaControllerHelper_Factory
    implements Factory<MediaControllerHelper> {
  private static final MediaControllerHelper_Factory INSTANCE =
      new MediaControllerHelper_Factory();

  @Override
  public MediaControllerHelper get() {
    return provideInstance();
  }

  public static MediaControllerHelper provideInstance() {
    return new MediaControllerHelper();
  }

  public static MediaControllerHelper_Factory create() {
    return INSTANCE;
  }

  public static MediaControllerHelper newMediaControllerHelper() {
    return new MediaControllerHelper();
  }
}
