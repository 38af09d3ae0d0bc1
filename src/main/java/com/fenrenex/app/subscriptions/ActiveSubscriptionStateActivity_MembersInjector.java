/*
 * Supplies an ActiveSubscriptionStatePresenter to an existing ActiveSubscriptionStateActivity by
 * writing its presenter field; injectMembers obtains the presenter from the provider given at
 * construction, while injectPresenter accepts one already built.
 */
package com.fenrenex.app.subscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveSubscriptionStateActivity_MembersInjector implements MembersInjector<ActiveSubscriptionStateActivity> {
  private final Provider<ActiveSubscriptionStatePresenter> presenterProvider;

  public ActiveSubscriptionStateActivity_MembersInjector(
      Provider<ActiveSubscriptionStatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActiveSubscriptionStateActivity> create(
      Provider<ActiveSubscriptionStatePresenter> presenterProvider) {
    return new ActiveSubscriptionStateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActiveSubscriptionStateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ActiveSubscriptionStateActivity instance, ActiveSubscriptionStatePresenter presenter) {
    // Direct field write from this package, so presenter cannot be private and the activity must
    // remain in com.fenrenex.app.subscriptions.
    instance.presenter = presenter;
  }
}
