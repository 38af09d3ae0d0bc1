/*
 * Sets two fields on an existing ChurnSurveyActivity, its presenter and its subscription manager,
 * each taken from its own provider. injectMembers fetches and assigns them one after the other,
 * and the static inject methods allow either field to be set on its own.
 */
package com.fenrenex.app.churnsurvey;

import com.fenrenex.app.subscriptions.SubscriptionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChurnSurveyActivity_MembersInjector implements MembersInjector<ChurnSurveyActivity> {
  private final Provider<ChurnSurveyPresenter> presenterProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  public ChurnSurveyActivity_MembersInjector(Provider<ChurnSurveyPresenter> presenterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  public static MembersInjector<ChurnSurveyActivity> create(
      Provider<ChurnSurveyPresenter> presenterProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new ChurnSurveyActivity_MembersInjector(presenterProvider, subscriptionManagerProvider);
  }

  /**
   * The presenter is assigned first; if its provider throws, the subscription manager field is
   * left untouched, so the activity ends up only partly filled.
   */
  @Override
  public void injectMembers(ChurnSurveyActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  public static void injectPresenter(ChurnSurveyActivity instance,
      ChurnSurveyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSubscriptionManager(ChurnSurveyActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
