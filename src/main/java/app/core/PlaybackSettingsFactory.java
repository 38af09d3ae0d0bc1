/*
 * On get, the provider is read and cast to PreferencesManager. The static providePlaybackSettings
 * then calls the module and passes the result through checkProvidesNotNull.
 */
package app.core;

import app.dagger.Factory;
import app.dagger.Preconditions;
import app.dagger.Provider;

import app.database.DownloadSettings;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * DownloadSettings is produced by the module's provideDownloadStore from a PreferencesManager.
 */
public final class PlaybackSettingsFactory implements Factory {
  private final AppModule component;

  /**
   * Supplies the PreferencesManager. It is queried on every get, since this factory keeps no
   * DownloadSettings.
   */
  private final Provider provider;

  public PlaybackSettingsFactory(AppModule component, Provider provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DownloadSettings get() {
    // A value from the provider that is not a PreferencesManager throws ClassCastException here.
    return providePlaybackSettings(component, (PreferencesManager) provider.get());
  }

  public static PlaybackSettingsFactory create(AppModule component, Provider provider) {
    return new PlaybackSettingsFactory(component, provider);
  }

  public static DownloadSettings providePlaybackSettings(AppModule instance,
      PreferencesManager manager) {
    return Preconditions.checkProvidesNotNull(instance.provideDownloadStore(manager));
  }
}
