package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import navigation.NavigatorImpl;
import links.Navigator;

/**
 * Returns a Navigator that the module's provideAdvertisingInfo builds from NavigatorImpl.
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
    // Resolved per call; a non-NavigatorImpl value from the provider throws ClassCastException.
    return provideEventTracker(component, (NavigatorImpl) provider.get());
  }

  public static EventTrackerFactory create(AppModule component, Provider provider) {
    return new EventTrackerFactory(component, provider);
  }

  public static Navigator provideEventTracker(AppModule instance,
      NavigatorImpl advertisingInfo) {
    return Preconditions.checkProvidesNotNull(instance.provideAdvertisingInfo(advertisingInfo));
  }
}
