/*
 * Builds an EventTracker by fetching an AnalyticsService from its provider and passing it to
 * AppModule.provideEventTracker. The module's result is returned through checkNotNullFromProvides.
 */
package app.di2;

import app.tracking.AnalyticsService;
import app.tracking.EventTracker;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

public final class EventTrackerProvider implements Factory<EventTracker> {
  private final AppModule module;

  /**
   * Looked up again on every get call; this class stores neither the tracker nor the service.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public EventTrackerProvider(AppModule module, Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public EventTracker get() {
    return provideInstance(module, analyticsServiceProvider.get());
  }

  public static EventTrackerProvider create(AppModule module,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new EventTrackerProvider(module, analyticsServiceProvider);
  }

  /**
   * Static form for callers that already hold an AnalyticsService.
   */
  public static EventTracker provideInstance(AppModule module,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(module.provideEventTracker(analyticsService));
  }
}
