/*
 * Assigns a SettingsPresenter to a SettingsFragment's presenter field after the fragment exists,
 * taking one presenter from the provider on each injectMembers call. injectPresenter does the bare
 * assignment for callers that already hold a presenter.
 */
package com.fenrenex.app.features.settings;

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
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    // This is a direct field write, so the fragment's presenter field must stay accessible from
    // this package.
    instance.presenter = presenter;
  }
}
