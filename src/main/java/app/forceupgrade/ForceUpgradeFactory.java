/*
 * Supplies ForceUpgradePresenter objects, which need no dependencies. getInstance returns one
 * shared factory, which the nested Holder class creates the first time it is used. Each get call
 * constructs a fresh presenter through newInstance.
 */
package app.forceupgrade;

import app.dagger.Factory;

import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradePresenter;

public final class ForceUpgradeFactory implements Factory {
  public static ForceUpgradeFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ForceUpgradePresenter newInstance() {
    return new ForceUpgradePresenter();
  }

  @Override
  public ForceUpgradePresenter get() {
    return newInstance();
  }

  private static abstract class Holder {
    static final ForceUpgradeFactory INSTANCE = new ForceUpgradeFactory();
  }
}
