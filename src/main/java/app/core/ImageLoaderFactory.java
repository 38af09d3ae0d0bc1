package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.analytics2.SegmentAnalyticsTracker;
import app.device.AnalyticsTracker;

/**
 * Exposes AnalyticsTracker, while the provider must supply the concrete SegmentAnalyticsTracker
 * passed to provideTracker.
 */
public final class ImageLoaderFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public ImageLoaderFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public AnalyticsTracker get() {
    // Any other tracker type from the provider fails this cast with ClassCastException.
    return provideImageLoader(component, (SegmentAnalyticsTracker) provider.get());
  }

  public static ImageLoaderFactory create(AppModule component, f_2 provider) {
    return new ImageLoaderFactory(component, provider);
  }

  public static AnalyticsTracker provideImageLoader(AppModule instance,
      SegmentAnalyticsTracker tracker) {
    return e_2.d(instance.provideTracker(tracker));
  }
}
