/*
 * Builds a CastContextHolder from an Android Context, a CastStatusCache and PlaybackPreferences.
 * The providers are stored at construction and resolved only inside get(), which passes one value
 * from each to newInstance and so yields a new holder per call. A CastContextHolder is in turn an
 * input to the image-caching use case, session state, remote controller, player controller and
 * cast player factories in this package.
 */
package app.di.modules;

import android.content.Context;

import app.player2.PlaybackPreferences;

import app.dagger.Factory;
import app.dagger.Provider;

public final class ContextDependencyProvider implements Factory<CastContextHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<CastStatusCache> castStatusCacheProvider;

  private final Provider<PlaybackPreferences> playbackPreferencesProvider;

  public ContextDependencyProvider(Provider<Context> contextProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<PlaybackPreferences> playbackPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.castStatusCacheProvider = castStatusCacheProvider;
    this.playbackPreferencesProvider = playbackPreferencesProvider;
  }

  public static ContextDependencyProvider create(Provider<Context> contextProvider,
      Provider<CastStatusCache> castStatusCacheProvider,
      Provider<PlaybackPreferences> playbackPreferencesProvider) {
    return new ContextDependencyProvider(contextProvider, castStatusCacheProvider, playbackPreferencesProvider);
  }

  public static CastContextHolder newInstance(Context context, CastStatusCache castStatusCache,
      PlaybackPreferences playbackPreferences) {
    return new CastContextHolder(context, castStatusCache, playbackPreferences);
  }

  @Override
  public CastContextHolder get() {
    return newInstance(contextProvider.get(), castStatusCacheProvider.get(), playbackPreferencesProvider.get());
  }
}
