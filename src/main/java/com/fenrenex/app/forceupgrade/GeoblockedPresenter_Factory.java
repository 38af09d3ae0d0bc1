/*
 * Supplies GeoblockedPresenter, which sits in the forceupgrade package. Its constructor takes no
 * arguments, so one stateless INSTANCE is shared by create(), while each get() builds a new
 * presenter.
 */
package com.fenrenex.app.forceupgrade;

import dagger.internal.Factory;

public final class GeoblockedPresenter_Factory implements Factory<GeoblockedPresenter> {
  private static final GeoblockedPresenter_Factory INSTANCE = new GeoblockedPresenter_Factory();

  @Override
  public GeoblockedPresenter get() {
    return provideInstance();
  }

  public static GeoblockedPresenter provideInstance() {
    return new GeoblockedPresenter();
  }

  public static GeoblockedPresenter_Factory create() {
    return INSTANCE;
  }

  public static GeoblockedPresenter newGeoblockedPresenter() {
    return new GeoblockedPresenter();
  }
}
