package app.di2;

import app.tracking.AnalyticsService;
import app.tracking.EventTracker;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies an EventTracker built by AppModule from an AnalyticsService. This class caches nothing,
 * so each get() asks the provider and the module again.
 */
public final class EventTrackerProvider implements Factory<EventTracker> {
  private final AppModule component;

  private final Provider<AnalyticsService> provider;

  public EventTrackerProvider(AppModule component, Provider<AnalyticsService> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public EventTracker get() {
    return provideInstance(component, provider.get());
  }

  public static EventTrackerProvider create(AppModule component,
      Provider<AnalyticsService> provider) {
    return new EventTrackerProvider(component, provider);
  }

  /**
   * Static so callers that already hold an AnalyticsService can build a tracker without a Factory
   * instance.
   */
  public static EventTracker provideInstance(AppModule component,
      AnalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(component.provideEventTracker(analyticsService));
  }
}
