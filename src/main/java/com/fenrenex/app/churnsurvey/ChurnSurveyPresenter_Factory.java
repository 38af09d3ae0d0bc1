/*
 * Produces ChurnSurveyPresenter objects whose only dependency is an analytics tracker. The tracker
 * is read from the held provider when get() or provideInstance runs, or is passed in directly to
 * newChurnSurveyPresenter.
 */
package com.fenrenex.app.churnsurvey;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChurnSurveyPresenter_Factory implements Factory<ChurnSurveyPresenter> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public ChurnSurveyPresenter_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ChurnSurveyPresenter get() {
    return provideInstance(analyticsTrackerProvider);
  }

  /**
   * Asks the provider for a tracker at call time rather than when the factory is made, so a
   * factory from create() can exist before any tracker has been resolved.
   */
  public static ChurnSurveyPresenter provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ChurnSurveyPresenter(analyticsTrackerProvider.get());
  }

  public static ChurnSurveyPresenter_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new ChurnSurveyPresenter_Factory(analyticsTrackerProvider);
  }

  public static ChurnSurveyPresenter newChurnSurveyPresenter(
      BaseAnalyticsTracker analyticsTracker) {
    return new ChurnSurveyPresenter(analyticsTracker);
  }
}
