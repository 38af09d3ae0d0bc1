/*
 * Assigns a SubscriptionPresenter to the subscriptionPresenter field of an already created
 * SubscriptionActivity; injectMembers fetches the presenter from the stored provider, and
 * injectSubscriptionPresenter takes one directly.
 */
package com.fenrenex.app.subscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<
    SubscriptionActivity> {
  private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<SubscriptionPresenter> subscriptionPresenterProvider) {
    this.subscriptionPresenterProvider = subscriptionPresenterProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<SubscriptionPresenter> subscriptionPresenterProvider) {
    return new SubscriptionActivity_MembersInjector(subscriptionPresenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // A new lookup happens for every injection, so whether activities share one presenter depends
    // on what the provider returns.
    injectSubscriptionPresenter(instance, subscriptionPresenterProvider.get());
  }

  public static void injectSubscriptionPresenter(
      SubscriptionActivity instance, SubscriptionPresenter subscriptionPresenter) {
    instance.subscriptionPresenter = subscriptionPresenter;
  }
}
