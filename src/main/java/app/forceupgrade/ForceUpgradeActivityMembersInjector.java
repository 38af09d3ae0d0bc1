/*
 * Sets the presenter field of the given ForceUpgradeActivity to the given ForceUpgradePresenter,
 * replacing any earlier value.
 */
package app.forceupgrade;

import dagger.MembersInjector;

import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity;
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradePresenter;

public abstract class ForceUpgradeActivityMembersInjector implements MembersInjector {
  public static void injectPresenter(ForceUpgradeActivity instance, ForceUpgradePresenter presenter) {
    instance.presenter = presenter;
  }
}
