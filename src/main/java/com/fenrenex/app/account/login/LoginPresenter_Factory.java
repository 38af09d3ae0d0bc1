/*
 * Creates LoginPresenter instances for Dagger; an analytics tracker is the only dependency. get()
 * passes the stored provider to provideInstance, which resolves it and calls the constructor.
 * newLoginPresenter builds a presenter from a tracker the caller already has.
 */
package com.fenrenex.app.account.login;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public LoginPresenter_Factory(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {  
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LoginPresenter get() {  
    return provideInstance(analyticsTrackerProvider);  }

  public static LoginPresenter provideInstance(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {  
    // The tracker provider is resolved on every call, so each new presenter gets whatever that
    // provider returns at that moment.
    return new LoginPresenter(analyticsTrackerProvider.get());  
  }

  public static LoginPresenter_Factory create(Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {  
    return new LoginPresenter_Factory(analyticsTrackerProvider);  
  }

  /** Proxies {@link LoginPresenter#LoginPresenter} */
  public static LoginPresenter newLoginPresenter(BaseAnalyticsTracker analyticsTracker) {  
    return new LoginPresenter(analyticsTracker);  
  }
}
