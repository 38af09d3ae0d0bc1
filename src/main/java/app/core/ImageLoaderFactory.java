/*
 * Returns an AnalyticsTracker that the module's provideTracker builds from a
 * SegmentAnalyticsTracker taken from the provider.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.analytics2.SegmentAnalyticsTracker;
import app.device.AnalyticsTracker;

public final class ImageLoaderFactory implements Factory {
  private final AppModule component;

  private final Provider provider;

  public ImageLoaderFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AnalyticsTracker get() {
    // A provider value that is not a SegmentAnalyticsTracker throws ClassCastException here.
    return provideImageLoader(component, (SegmentAnalyticsTracker) provider.get());
  }

  public static ImageLoaderFactory create(AppModule component, Provider provider) {
    return new ImageLoaderFactory(component, provider);
  }

  /**
   * The concrete tracker goes in, and the module's result comes out typed as AnalyticsTracker
   * after checkProvidesNotNull.
   */
  public static AnalyticsTracker provideImageLoader(AppModule instance,
      SegmentAnalyticsTracker tracker) {
    return Preconditions.checkProvidesNotNull(instance.provideTracker(tracker));
  }
}
