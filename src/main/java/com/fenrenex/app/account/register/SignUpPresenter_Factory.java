/*
 * Creates SignUpPresenter objects, each built around an analytics tracker taken from a provider.
 */
package com.fenrenex.app.account.register;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public SignUpPresenter_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Resolves the tracker anew on every get(), so whether presenters share one tracker depends
    // only on how that provider is bound.
    return provideInstance(analyticsTrackerProvider);
  }

  public static SignUpPresenter provideInstance(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new SignUpPresenter(analyticsTrackerProvider.get());
  }

  public static SignUpPresenter_Factory create(
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new SignUpPresenter_Factory(analyticsTrackerProvider);
  }

  /**
   * Skips providers for callers that already hold a tracker; the presenter is built exactly as
   * provideInstance would build it.
   */
  public static SignUpPresenter newSignUpPresenter(BaseAnalyticsTracker analyticsTracker) {
    return new SignUpPresenter(analyticsTracker);
  }
}
