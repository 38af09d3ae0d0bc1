/*
 * Supplies the BaseAnalyticsTracker from five dependencies: the Application, a scheduler provider,
 * preferences, a Segment Analytics client and a SegmentIntegrationProvider. These are passed with
 * the AppModule to its provideAnalyticsTracker$app_release method. get() forwards the stored
 * module and providers to provideInstance, which resolves each provider once per call and hands
 * the values to the proxy method. The proxy turns a null result into an exception, and create is
 * the static entry point that pairs a module with its providers.
 */
package com.fenrenex.app.di.application;

import android.app.Application;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.analytics.SegmentIntegrationProvider;
import com.fenrenex.app.util.PreferencesManager;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsTracker$app_releaseFactory
    implements Factory<BaseAnalyticsTracker> {
  /**
   * The module whose method actually builds the tracker; it is called on each request.
   */
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SegmentIntegrationProvider> segmentIntegrationProvider;

  /**
   * Only stores references, so no provider is queried until get() runs and building the factory
   * has no effect on the dependencies.
   */
  public AppModule_ProvideAnalyticsTracker$app_releaseFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SegmentIntegrationProvider> segmentIntegrationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.segmentIntegrationProvider = segmentIntegrationProvider;
  }

  @Override
  public BaseAnalyticsTracker get() {
    // Each call builds through the module again, because this class holds no tracker of its own.
    return provideInstance(
        module,
        applicationProvider,
        schedulerProvider,
        preferencesManagerProvider,
        analyticsProvider,
        segmentIntegrationProvider);
  }

  public static BaseAnalyticsTracker provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SegmentIntegrationProvider> segmentIntegrationProvider) {
    // Providers are resolved left to right in parameter order: application, scheduler,
    // preferences, Analytics, then the integration provider. If one throws, the later ones are not
    // queried and no tracker is built.
    return proxyProvideAnalyticsTracker$app_release(
        module,
        applicationProvider.get(),
        schedulerProvider.get(),
        preferencesManagerProvider.get(),
        analyticsProvider.get(),
        segmentIntegrationProvider.get());
  }

  public static AppModule_ProvideAnalyticsTracker$app_releaseFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SegmentIntegrationProvider> segmentIntegrationProvider) {
    return new AppModule_ProvideAnalyticsTracker$app_releaseFactory(
        module,
        applicationProvider,
        schedulerProvider,
        preferencesManagerProvider,
        analyticsProvider,
        segmentIntegrationProvider);
  }

  public static BaseAnalyticsTracker proxyProvideAnalyticsTracker$app_release(
      AppModule instance,
      Application application,
      BaseSchedulerProvider baseSchedulerProvider,
      PreferencesManager preferencesManager,
      Analytics analytics,
      SegmentIntegrationProvider segmentIntegrationProvider) {
    // A null tracker from the module becomes a NullPointerException with this message, so every
    // tracker returned through this class is non-null.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsTracker$app_release(
            application,
            baseSchedulerProvider,
            preferencesManager,
            analytics,
            segmentIntegrationProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
