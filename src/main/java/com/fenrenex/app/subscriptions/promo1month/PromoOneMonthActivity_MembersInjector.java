/*
 * Fills the presenter field of a PromoOneMonthActivity for Dagger, taking the value from a
 * provider each time injectMembers runs.
 */
package com.fenrenex.app.subscriptions.promo1month;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoOneMonthActivity_MembersInjector implements MembersInjector<PromoOneMonthActivity> {
  /**
   * Resolved lazily, once per injectMembers call.
   */
  private final Provider<PromoOneMonthPresenter> promoOneMonthPresenterProvider;

  public PromoOneMonthActivity_MembersInjector(
      Provider<PromoOneMonthPresenter> promoOneMonthPresenterProvider) {
    this.promoOneMonthPresenterProvider = promoOneMonthPresenterProvider;
  }

  public static MembersInjector<PromoOneMonthActivity> create(
      Provider<PromoOneMonthPresenter> promoOneMonthPresenterProvider) {
    return new PromoOneMonthActivity_MembersInjector(promoOneMonthPresenterProvider);
  }

  @Override
  public void injectMembers(PromoOneMonthActivity instance) {
    // The provider is queried on every call. Injecting the same activity twice may therefore
    // replace its presenter, depending on the provider's scope.
    injectPromoOneMonthPresenter(instance, promoOneMonthPresenterProvider.get());
  }

  /**
   * Writes the field directly, so that field must be reachable from this package. It can also be
   * used with a presenter built elsewhere.
   */
  public static void injectPromoOneMonthPresenter(PromoOneMonthActivity instance,
      PromoOneMonthPresenter promoOneMonthPresenter) {
    instance.promoOneMonthPresenter = promoOneMonthPresenter;
  }
}
