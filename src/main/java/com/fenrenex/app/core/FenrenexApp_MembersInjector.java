/*
 * Injects an already constructed FenrenexApp in a fixed order: three field writes, then a call
 * into the app's own onInject method. Because injectOnInject runs last, onInject runs after
 * appStateManager, analyticsTracker and capacitor have been assigned and can read them. The
 * Initializer Provider is also the last Provider called, so it is resolved after the other three
 * values.
 */
package com.fenrenex.app.core;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.di.initialization.Initializer;
import com.fenrenex.app.features.capacitor.Capacitor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FenrenexApp's appStateManager, analyticsTracker and capacitor fields, then hands an
 * Initializer to its onInject method.
 */
public final class FenrenexApp_MembersInjector implements MembersInjector<FenrenexApp> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Capacitor> capacitorProvider;

  private final Provider<Initializer> initializerProvider;

  public FenrenexApp_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<Capacitor> capacitorProvider, Provider<Initializer> initializerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.capacitorProvider = capacitorProvider;
    this.initializerProvider = initializerProvider;
  }

  public static MembersInjector<FenrenexApp> create(Provider<AppStateManager> appStateManagerProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider,
      Provider<Capacitor> capacitorProvider, Provider<Initializer> initializerProvider) {
    return new FenrenexApp_MembersInjector(appStateManagerProvider, analyticsTrackerProvider, capacitorProvider, initializerProvider);
  }

  /**
   * The Providers are asked in the same order the setters run. Passing an instance that was
   * injected before overwrites its three fields and calls onInject on it again.
   */
  @Override
  public void injectMembers(FenrenexApp instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectCapacitor(instance, capacitorProvider.get());
    injectOnInject(instance, initializerProvider.get());
  }

  /**
   * Each of these setters assigns its field directly, so appStateManager, analyticsTracker and
   * capacitor cannot be private in FenrenexApp.
   */
  public static void injectAppStateManager(FenrenexApp instance, AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  public static void injectAnalyticsTracker(FenrenexApp instance,
      BaseAnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCapacitor(FenrenexApp instance, Capacitor capacitor) {
    instance.capacitor = capacitor;
  }

  /**
   * Method injection: the Initializer is passed into onInject and not stored here. What happens to
   * it is decided by FenrenexApp.
   */
  public static void injectOnInject(FenrenexApp instance, Initializer initializer) {
    instance.onInject(initializer);
  }
}
