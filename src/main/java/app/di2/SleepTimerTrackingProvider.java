/*
 * get pulls a SleepTimerAnalytics from its provider and passes it to provideInstance, which
 * returns the result of AppModule.provideSleepTimerTracking through checkNotNullFromProvides.
 * Nothing is cached between calls.
 */
package app.di2;

import app.tracking.SleepTimerTracker;
import app.sleeptimer.SleepTimerAnalytics;
import app.core.AppModule;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies SleepTimerTracker by passing SleepTimerAnalytics to AppModule.
 */
public final class SleepTimerTrackingProvider implements Factory<SleepTimerTracker> {
  private final AppModule module;

  /**
   * Fetched before the module call on each get, so if this provider fails,
   * provideSleepTimerTracking is not called.
   */
  private final Provider<SleepTimerAnalytics> sleepTimerAnalyticsProvider;

  public SleepTimerTrackingProvider(AppModule module, Provider<SleepTimerAnalytics> sleepTimerAnalyticsProvider) {
    this.module = module;
    this.sleepTimerAnalyticsProvider = sleepTimerAnalyticsProvider;
  }

  @Override
  public SleepTimerTracker get() {
    return provideInstance(module, sleepTimerAnalyticsProvider.get());
  }

  public static SleepTimerTrackingProvider create(AppModule module,
      Provider<SleepTimerAnalytics> sleepTimerAnalyticsProvider) {
    return new SleepTimerTrackingProvider(module, sleepTimerAnalyticsProvider);
  }

  /**
   * The analytics argument is passed on unchecked; only the tracker the module returns is checked.
   */
  public static SleepTimerTracker provideInstance(AppModule module,
      SleepTimerAnalytics sleepTimerAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.provideSleepTimerTracking(sleepTimerAnalytics));
  }
}
