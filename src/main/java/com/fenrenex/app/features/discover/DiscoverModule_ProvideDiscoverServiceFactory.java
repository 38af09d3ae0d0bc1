/*
 * Supplies a DiscoverService by taking a Retrofit instance from the stored provider and passing it
 * to DiscoverModule's provideDiscoverService. A null result is rejected.
 */
package com.fenrenex.app.features.discover;

import com.fenrenex.app.features.discover.domain.DiscoverService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscoverModule_ProvideDiscoverServiceFactory implements Factory<DiscoverService> {
  private final Provider<Retrofit> retrofitProvider;

  public DiscoverModule_ProvideDiscoverServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscoverService get() {
    return provideDiscoverService(retrofitProvider.get());
  }

  public static DiscoverModule_ProvideDiscoverServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DiscoverModule_ProvideDiscoverServiceFactory(retrofitProvider);
  }

  /**
   * If the module method returns null, checkNotNull throws with the message shown, so consumers
   * never receive a null DiscoverService from this path.
   */
  public static DiscoverService provideDiscoverService(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        DiscoverModule.INSTANCE.provideDiscoverService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
