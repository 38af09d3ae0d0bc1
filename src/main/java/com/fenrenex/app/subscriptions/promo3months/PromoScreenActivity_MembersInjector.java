/*
 * Fills the presenter field of a PromoScreenActivity for Dagger, taking the value from a provider
 * each time injectMembers runs.
 */
package com.fenrenex.app.subscriptions.promo3months;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoScreenActivity_MembersInjector implements MembersInjector<PromoScreenActivity> {
  /**
   * Resolved lazily, once per injectMembers call.
   */
  private final Provider<PromoScreenPresenter> promoScreenPresenterProvider;

  public PromoScreenActivity_MembersInjector(
      Provider<PromoScreenPresenter> promoScreenPresenterProvider) {
    this.promoScreenPresenterProvider = promoScreenPresenterProvider;
  }

  public static MembersInjector<PromoScreenActivity> create(
      Provider<PromoScreenPresenter> promoScreenPresenterProvider) {
    return new PromoScreenActivity_MembersInjector(promoScreenPresenterProvider);
  }

  @Override
  public void injectMembers(PromoScreenActivity instance) {
    // The provider is queried on every call. A repeated injection may therefore swap in a
    // different presenter, depending on the provider's scope.
    injectPromoScreenPresenter(instance, promoScreenPresenterProvider.get());
  }

  public static void injectPromoScreenPresenter(PromoScreenActivity instance,
      PromoScreenPresenter promoScreenPresenter) {
    // Direct field write, so the field must be reachable from this package. It also works with a
    // presenter built elsewhere.
    instance.promoScreenPresenter = promoScreenPresenter;
  }
}
