package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.advertising.AdvertisingInfo;
import links.Navigator;

/**
 * Returns a Navigator that the module's provideAdvertisingInfo builds from AdvertisingInfo.
 */
public final class EventTrackerFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public EventTrackerFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    // Resolved per call; a non-AdvertisingInfo value from the provider throws ClassCastException.
    return provideEventTracker(component, (AdvertisingInfo) provider.get());
  }

  public static EventTrackerFactory create(AppModule component, Provider provider) {
    return new EventTrackerFactory(component, provider);
  }

  public static Navigator provideEventTracker(AppModule instance,
      AdvertisingInfo advertisingInfo) {
    return Preconditions.checkProvidesNotNull(instance.provideAdvertisingInfo(advertisingInfo));
  }
}
