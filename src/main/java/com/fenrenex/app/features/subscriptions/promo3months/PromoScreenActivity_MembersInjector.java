/*
 * Sets the presenter field of a PromoScreenActivity. The injector keeps one Provider. Each
 * injectMembers call takes one presenter from that Provider and passes it to the static setter,
 * which writes the field directly.
 */
package com.fenrenex.app.features.subscriptions.promo3months;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoScreenActivity_MembersInjector implements MembersInjector<PromoScreenActivity> {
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
    // Provider.get() runs on every call, so whether activities share a presenter depends on the
    // provider handed to create.
    injectPromoScreenPresenter(instance, promoScreenPresenterProvider.get());
  }

  public static void injectPromoScreenPresenter(PromoScreenActivity instance,
      PromoScreenPresenter promoScreenPresenter) {
    instance.promoScreenPresenter = promoScreenPresenter;
  }
}
