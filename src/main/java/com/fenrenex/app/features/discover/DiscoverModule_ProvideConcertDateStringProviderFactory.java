/*
 * Supplies the ConcertDateStringProvider type by taking the concrete ConcertDateStringProviderReal
 * from the stored provider and passing it to DiscoverModule's provide method, which decides what
 * is actually returned. The result is checked for null before it leaves the factory.
 */
package com.fenrenex.app.features.discover;

import com.fenrenex.app.features.discover.gch.ConcertDateStringProvider;
import com.fenrenex.app.features.discover.gch.ConcertDateStringProviderReal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverModule_ProvideConcertDateStringProviderFactory implements Factory<ConcertDateStringProvider> {
  private final Provider<ConcertDateStringProviderReal> stringProvider;

  public DiscoverModule_ProvideConcertDateStringProviderFactory(
      Provider<ConcertDateStringProviderReal> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public ConcertDateStringProvider get() {
    return provideConcertDateStringProvider(stringProvider.get());
  }

  public static DiscoverModule_ProvideConcertDateStringProviderFactory create(
      Provider<ConcertDateStringProviderReal> stringProvider) {
    return new DiscoverModule_ProvideConcertDateStringProviderFactory(stringProvider);
  }

  /**
   * The module is reached through its INSTANCE field, so no module object is passed in. If the
   * module method returns null, checkNotNull throws with the given message instead of handing null
   * to the consumer.
   */
  public static ConcertDateStringProvider provideConcertDateStringProvider(
      ConcertDateStringProviderReal stringProvider) {
    return Preconditions.checkNotNull(
        DiscoverModule.INSTANCE.provideConcertDateStringProvider(stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
