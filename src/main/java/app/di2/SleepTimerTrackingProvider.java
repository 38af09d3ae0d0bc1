package app.di2;

import app.analytics.SleepTimerTracking;
import app.sleeptimer.SleepTimerAnalytics;
import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

/**
 * Supplies SleepTimerTracking by passing SleepTimerAnalytics to AppModule.
 */
public final class SleepTimerTrackingProvider implements Factory<SleepTimerTracking> {
  private final AppModule component;

  private final Provider<SleepTimerAnalytics> provider;

  public SleepTimerTrackingProvider(AppModule component, Provider<SleepTimerAnalytics> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public SleepTimerTracking get() {
    // Nothing is cached, so repeated get() calls resolve the analytics dependency and invoke
    // provideSleepTimerTracking each time.
    return provideInstance(component, provider.get());
  }

  public static SleepTimerTrackingProvider create(AppModule component,
      Provider<SleepTimerAnalytics> provider) {
    return new SleepTimerTrackingProvider(component, provider);
  }

  public static SleepTimerTracking provideInstance(AppModule component,
      SleepTimerAnalytics sleepTimerAnalytics) {
    return Preconditions.checkNotNullFromProvides(component.provideSleepTimerTracking(sleepTimerAnalytics));
  }
}
