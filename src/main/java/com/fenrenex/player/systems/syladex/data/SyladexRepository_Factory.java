/*
 * Produces a SyladexRepository around a SyladexApi pulled from the stored provider each time get()
 * runs. create and newInstance are static routes to the factory and to a repository built from an
 * API already in hand.
 */
package com.fenrenex.player.systems.syladex.data;

import app.dagger.Factory;
import app.dagger.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyladexRepository_Factory implements Factory<SyladexRepository> {
  private final Provider<SyladexApi> apiProvider;

  public SyladexRepository_Factory(Provider<SyladexApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SyladexRepository get() {
    // No caching happens here: two get() calls give two repositories.
    return newInstance(apiProvider.get());
  }

  public static SyladexRepository_Factory create(Provider<SyladexApi> apiProvider) {
    return new SyladexRepository_Factory(apiProvider);
  }

  public static SyladexRepository newInstance(SyladexApi api) {
    return new SyladexRepository(api);
  }
}
