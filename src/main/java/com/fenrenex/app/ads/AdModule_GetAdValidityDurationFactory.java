/*
 * Exposes AdModule's ad validity Duration as a Dagger Factory; get() routes through
 * provideInstance to proxyGetAdValidityDuration, which calls the module method each time.
 */
package com.fenrenex.app.ads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.Duration;

public final class AdModule_GetAdValidityDurationFactory implements Factory<Duration> {
  private final AdModule module;

  public AdModule_GetAdValidityDurationFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public Duration get() {
    return provideInstance(module);
  }

  public static Duration provideInstance(AdModule module) {
    return proxyGetAdValidityDuration(module);
  }

  public static AdModule_GetAdValidityDurationFactory create(AdModule module) {
    return new AdModule_GetAdValidityDurationFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so consumers of the Duration never receive null.
   */
  public static Duration proxyGetAdValidityDuration(AdModule instance) {
    return Preconditions.checkNotNull(
        instance.getAdValidityDuration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
