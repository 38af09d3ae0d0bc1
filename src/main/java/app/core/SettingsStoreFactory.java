/*
 * Each get reads the provider, casts the value to PreferencesManager and calls the static
 * provideSettingsStore, which forwards to the module and passes the result through
 * checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import images.CacheImagesForApiImageUseCase;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * CacheImagesForApiImageUseCase comes from the module's provideCacheStore, fed by a PreferencesManager from the
 * provider.
 */
public final class SettingsStoreFactory implements Factory {
  private final AppModule component;

  /**
   * Queried on every get, and this factory holds no use case of its own.
   */
  private final Provider provider;

  public SettingsStoreFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public CacheImagesForApiImageUseCase get() {
    // A provider value other than a PreferencesManager throws ClassCastException here.
    return provideSettingsStore(component, (PreferencesManager) provider.get());
  }

  public static SettingsStoreFactory create(AppModule component, Provider provider) {
    return new SettingsStoreFactory(component, provider);
  }

  /**
   * Lets a caller with a PreferencesManager skip the factory and still get the null guard.
   */
  public static CacheImagesForApiImageUseCase provideSettingsStore(AppModule instance, PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideCacheStore(manager));
  }
}
