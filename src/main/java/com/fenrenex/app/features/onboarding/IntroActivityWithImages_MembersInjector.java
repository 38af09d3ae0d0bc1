/*
 * Fills the presenter and deep link helper fields of an IntroActivityWithImages after it exists,
 * in the same way as the base activity's injector. Each injectMembers call asks both providers
 * once and assigns the results through the static setters. For that to work, the fields must be
 * visible from this package and cannot be final.
 */
package com.fenrenex.app.features.onboarding;

import com.fenrenex.app.core.deeplink.DeepLinkHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivityWithImages_MembersInjector implements MembersInjector<IntroActivityWithImages> {
  private final Provider<IntroPresenter> presenterProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public IntroActivityWithImages_MembersInjector(Provider<IntroPresenter> presenterProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  public static MembersInjector<IntroActivityWithImages> create(
      Provider<IntroPresenter> presenterProvider, Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new IntroActivityWithImages_MembersInjector(presenterProvider, deepLinkHelperProvider);
  }

  @Override
  public void injectMembers(IntroActivityWithImages instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  public static void injectPresenter(IntroActivityWithImages instance, IntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeepLinkHelper(IntroActivityWithImages instance,
      DeepLinkHelper deepLinkHelper) {
    // This overwrites any value already in the field, so running injection twice replaces both
    // dependencies.
    instance.deepLinkHelper = deepLinkHelper;
  }
}
