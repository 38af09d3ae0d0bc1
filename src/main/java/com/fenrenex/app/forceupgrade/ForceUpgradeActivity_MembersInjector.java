/*
 * Fills the presenter field of ForceUpgradeActivity after the activity exists, because Android
 * creates activities itself rather than through a constructor call. injectMembers() fetches a
 * presenter from the provider and passes it to injectPresenter(), which writes the field directly.
 */
package com.fenrenex.app.forceupgrade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForceUpgradeActivity_MembersInjector implements MembersInjector<ForceUpgradeActivity> {
  private final Provider<ForceUpgradePresenter> presenterProvider;

  public ForceUpgradeActivity_MembersInjector(Provider<ForceUpgradePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForceUpgradeActivity> create(
      Provider<ForceUpgradePresenter> presenterProvider) {
    return new ForceUpgradeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForceUpgradeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForceUpgradeActivity instance,
      ForceUpgradePresenter presenter) {
    // Plain field assignment, so the field must be visible from this package. A second call
    // replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
