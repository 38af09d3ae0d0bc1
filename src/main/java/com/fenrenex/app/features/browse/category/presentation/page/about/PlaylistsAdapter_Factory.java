/*
 * Hands out new PlaylistsAdapter instances on each get() from one factory object that create()
 * shares. The factory holds no fields, so a single copy serves every caller.
 */
package com.fenrenex.app.features.browse.category.presentation.page.about;

import dagger.internal.Factory;

public final class PlaylistsAdapter_Factory implements Factory<PlaylistsAdapter> {
  @Override
  public PlaylistsAdapter get() {
    return newInstance();
  }

  public static PlaylistsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaylistsAdapter newInstance() {
    return new PlaylistsAdapter();
  }

  private static final class InstanceHolder {
    private static final PlaylistsAdapter_Factory INSTANCE = new PlaylistsAdapter_Factory();
  }
}
