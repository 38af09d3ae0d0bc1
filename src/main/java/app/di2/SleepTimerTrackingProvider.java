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
  private final AppModule component;

  private final Provider<SleepTimerAnalytics> provider;

  public SleepTimerTrackingProvider(AppModule component, Provider<SleepTimerAnalytics> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SleepTimerTracker get() {
    // Nothing is cached, so repeated get() calls resolve the analytics dependency and invoke
    // provideSleepTimerTracking each time.
    return provideInstance(component, provider.get());
  }

  public static SleepTimerTrackingProvider create(AppModule component,
      Provider<SleepTimerAnalytics> provider) {
    return new SleepTimerTrackingProvider(component, provider);
  }

  public static SleepTimerTracker provideInstance(AppModule component,
      SleepTimerAnalytics sleepTimerAnalytics) {
    return Preconditions.checkNotNullFromProvides(component.provideSleepTimerTracking(sleepTimerAnalytics));
  }
}
