/*
 * Supplies ForceUpgradePresenter, whose constructor takes no arguments, so the factory keeps no
 * providers. create() returns the one shared INSTANCE, while get() and both static builders each
 * make a new presenter.
 */
package com.fenrenex.app.forceupgrade;

import dagger.internal.Factory;

public final class ForceUpgradePresenter_Factory implements Factory<ForceUpgradePresenter> {
  private static final ForceUpgradePresenter_Factory INSTANCE = new ForceUpgradePresenter_Factory();

  @Override
  public ForceUpgradePresenter get() {
    return provideInstance();
  }

  public static ForceUpgradePresenter provideInstance() {
    return new ForceUpgradePresenter();
  }

  public static ForceUpgradePresenter_Factory create() {
    return INSTANCE;
  }

  public static ForceUpgradePresenter newForceUpgradePresenter() {
    return new ForceUpgradePresenter();
  }
}
