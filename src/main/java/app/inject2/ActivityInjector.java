package app.inject2;

import app.base.BaseActivity;

import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity;

/**
 * Injects members into ForceUpgradeActivity and into BaseActivity instances.
 */
public interface ActivityInjector {
  void injectForceUpgrade(ForceUpgradeActivity arg);

  void injectDialogFragment(BaseActivity arg);
}
