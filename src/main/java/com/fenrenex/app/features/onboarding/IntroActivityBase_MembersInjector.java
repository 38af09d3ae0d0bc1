/*
 * Sets the presenter and deep link helper fields on an IntroActivityBase that has already been
 * constructed. injectMembers pulls one value from each stored provider and writes it straight into
 * the activity's fields through the static inject methods. Other code can also call those methods
 * directly with values of its own.
 */
package com.fenrenex.app.features.onboarding;

import com.fenrenex.app.core.deeplink.DeepLinkHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivityBase_MembersInjector implements MembersInjector<IntroActivityBase> {
  private final Provider<IntroPresenter> presenterProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public IntroActivityBase_MembersInjector(Provider<IntroPresenter> presenterProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  public static MembersInjector<IntroActivityBase> create(Provider<IntroPresenter> presenterProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new IntroActivityBase_MembersInjector(presenterProvider, deepLinkHelperProvider);
  }

  @Override
  public void injectMembers(IntroActivityBase instance) {
    // The presenter is fetched and assigned before the helper, and each provider is asked exactly
    // once per call.
    injectPresenter(instance, presenterProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  public static void injectPresenter(IntroActivityBase instance, IntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeepLinkHelper(IntroActivityBase instance,
      DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }
}
