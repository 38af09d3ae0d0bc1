package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.advertising.AdvertisingInfo;
import links.Navigator;

/**
 * Returns a Navigator that the module's provideAdvertisingInfo builds from AdvertisingInfo.
 */
public final class EventTrackerFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public EventTrackerFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    // Resolved per call; a non-AdvertisingInfo value from the provider throws ClassCastException.
    return provideEventTracker(component, (AdvertisingInfo) provider.get());
  }

  public static EventTrackerFactory create(AppModule component, f_2 provider) {
    return new EventTrackerFactory(component, provider);
  }

  public static Navigator provideEventTracker(AppModule instance,
      AdvertisingInfo advertisingInfo) {
    return e_2.d(instance.provideAdvertisingInfo(advertisingInfo));
  }
}
