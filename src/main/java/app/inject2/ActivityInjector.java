/*
 * Overloaded inject methods fill dependencies into a ForceUpgradeActivity or a BaseActivity.
 */
package app.inject2;

import app.base.BaseActivity;

import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity;

public interface ActivityInjector {
  void inject(ForceUpgradeActivity arg);

  void inject(BaseActivity arg);
}
