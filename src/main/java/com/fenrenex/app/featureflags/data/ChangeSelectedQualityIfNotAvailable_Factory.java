/*
 * Supplies ChangeSelectedQualityIfNotAvailable objects, each of which needs a PreferencesManager
 * to be built. get() and provideInstance() pull the manager from the stored provider at call time,
 * so each call yields a new object. create() wraps a provider, while
 * newChangeSelectedQualityIfNotAvailable() takes a manager the caller already holds.
 */
package com.fenrenex.app.featureflags.data;

import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeSelectedQualityIfNotAvailable_Factory implements Factory<ChangeSelectedQualityIfNotAvailable> {
  private final Provider<PreferencesManager> prefsManagerProvider;

  public ChangeSelectedQualityIfNotAvailable_Factory(Provider<PreferencesManager> prefsManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public ChangeSelectedQualityIfNotAvailable get() {
    return provideInstance(prefsManagerProvider);
  }

  public static ChangeSelectedQualityIfNotAvailable provideInstance(
      Provider<PreferencesManager> prefsManagerProvider) {
    // The manager is fetched here rather than in the factory constructor, so nothing is resolved
    // until an instance is requested.
    return new ChangeSelectedQualityIfNotAvailable(prefsManagerProvider.get());
  }

  public static ChangeSelectedQualityIfNotAvailable_Factory create(
      Provider<PreferencesManager> prefsManagerProvider) {
    return new ChangeSelectedQualityIfNotAvailable_Factory(prefsManagerProvider);
  }

  /**
   * Skips the provider entirely, so the caller must pass the manager itself.
   */
  public static ChangeSelectedQualityIfNotAvailable newChangeSelectedQualityIfNotAvailable(
      PreferencesManager prefsManager) {
    return new ChangeSelectedQualityIfNotAvailable(prefsManager);
  }
}
