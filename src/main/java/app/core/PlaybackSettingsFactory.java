package app.core;

import Gf.c_2;
import Gf.e_2;
import Gf.f_2;

import app.billing2.PlaybackSettings;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

/**
 * PlaybackSettings is produced by the module's provideDownloadStore from a PreferencesManager.
 */
public final class PlaybackSettingsFactory implements c_2 {
  private final AppModule component;

  private final f_2 provider;

  public PlaybackSettingsFactory(AppModule component, f_2 provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PlaybackSettings get() {
    // Resolved per call; a provider value of any other type fails this cast with
    // ClassCastException.
    return providePlaybackSettings(component, (PreferencesManager) provider.get());
  }

  public static PlaybackSettingsFactory create(AppModule component, f_2 provider) {
    return new PlaybackSettingsFactory(component, provider);
  }

  public static PlaybackSettings providePlaybackSettings(AppModule instance,
      PreferencesManager manager) {
    return e_2.d(instance.provideDownloadStore(manager));
  }
}
