package app.di.widget;

import app.capacitor.BackStackManager;
import app.capacitor.CapacitorActivityProviderImpl;
import com.fenrenex.app.core.utils.share.Shareable;
import app.onboarding.InAppOnboardingManager;
import app.tracking.EventTracker;
import app.dagger.Factory;
import app.dagger.Provider;

/**
 * Builds a WebEventHandler from five providers. Field names do not match what they hold:
 * eventTrackerProvider supplies the EventTracker and cacheProvider the CapacitorActivityProviderImpl, so
 * go by the generic types.
 */
public final class WidgetInteractorFactory implements Factory<WebEventHandler> {
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<Shareable.Factory> mapperProvider;
  private final Provider<InAppOnboardingManager> schedulerProvider;
  private final Provider<BackStackManager> configProvider;
  private final Provider<CapacitorActivityProviderImpl> cacheProvider;

  public WidgetInteractorFactory(Provider<EventTracker> eventTrackerProvider,
      Provider<Shareable.Factory> mapperProvider,
      Provider<InAppOnboardingManager> schedulerProvider,
      Provider<BackStackManager> configProvider,
      Provider<CapacitorActivityProviderImpl> cacheProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static WidgetInteractorFactory create(Provider<EventTracker> eventTrackerProvider,
      Provider<Shareable.Factory> mapperProvider,
      Provider<InAppOnboardingManager> schedulerProvider,
      Provider<BackStackManager> configProvider,
      Provider<CapacitorActivityProviderImpl> cacheProvider) {
    return new WidgetInteractorFactory(eventTrackerProvider, mapperProvider, schedulerProvider, configProvider, cacheProvider);
  }

  /**
   * Argument order must match the WebEventHandler constructor: tracker, shareable factory,
   * onboarding manager, back stack, activity provider.
   */
  public static WebEventHandler newInstance(EventTracker source, Shareable.Factory mapper,
      InAppOnboardingManager scheduler, BackStackManager config,
      CapacitorActivityProviderImpl cache) {
    return new WebEventHandler(source, mapper, scheduler, config, cache);
  }

  @Override
  public WebEventHandler get() {
    return newInstance(eventTrackerProvider.get(), mapperProvider.get(), schedulerProvider.get(), configProvider.get(), cacheProvider.get());
  }
}
