/*
 * Sets the presenter field of a SettingsFragment that already exists, taking the value from a
 * provider captured at construction; injectPresenter can also be called directly with a ready
 * presenter.
 */
package com.fenrenex.app.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A value is requested from the provider on each injection, so injecting the same fragment
    // twice may replace its presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a direct field assignment, so presenter must stay accessible from
   * com.fenrenex.app.settings.
   */
  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
