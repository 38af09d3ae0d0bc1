/*
 * Fills the presenter and localeProvider fields of a FavoriteButton that already exists.
 * injectMembers reads one value from each provider and hands it to a static setter. The setter
 * writes the field directly, so both fields must be visible within this package.
 */
package com.fenrenex.app.ui.view.favorite_button;

import com.fenrenex.app.util.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteButton_MembersInjector implements MembersInjector<FavoriteButton> {
  private final Provider<FavoriteButtonPresenter> presenterProvider;

  private final Provider<LocaleProvider> localeProvider;

  public FavoriteButton_MembersInjector(Provider<FavoriteButtonPresenter> presenterProvider,
      Provider<LocaleProvider> localeProvider) {
    this.presenterProvider = presenterProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<FavoriteButton> create(
      Provider<FavoriteButtonPresenter> presenterProvider,
      Provider<LocaleProvider> localeProvider) {
    return new FavoriteButton_MembersInjector(presenterProvider, localeProvider);
  }

  @Override
  public void injectMembers(FavoriteButton instance) {
    // The presenter is assigned before the locale provider. If the locale provider throws, the
    // presenter field has already been set.
    injectPresenter(instance, presenterProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
  }

  public static void injectPresenter(FavoriteButton instance,
      FavoriteButtonPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocaleProvider(FavoriteButton instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }
}
