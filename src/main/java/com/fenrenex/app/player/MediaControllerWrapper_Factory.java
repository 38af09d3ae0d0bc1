/*
 * Dagger factory that builds a MediaControllerWrapper from three providers: a
 * MediaControllerHelper, a PreferencesManager and a Context. The providers are only stored at
 * construction; each get() pulls one value from every provider and passes them to a new wrapper,
 * so whether wrappers share their dependencies depends on how those providers behave.
 */
package com.fenrenex.app.player;

import android.content.Context;

import com.fenrenex.app.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaControllerWrapper_Factory
    implements Factory<MediaControllerWrapper> {
  private final Provider<MediaControllerHelper> mediaControllerHelperProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<Context> contextProvider;

  public MediaControllerWrapper_Factory(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    this.mediaControllerHelperProvider = mediaControllerHelperProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaControllerWrapper get() {
    return provideInstance(
        mediaControllerHelperProvider, preferencesManagerProvider, contextProvider);
  }

  public static MediaControllerWrapper provideInstance(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    // Argument order must match the wrapper's constructor: helper, preferences, then context.
    return new MediaControllerWrapper(
        mediaControllerHelperProvider.get(),
        preferencesManagerProvider.get(),
        contextProvider.get());
  }

  public static MediaControllerWrapper_Factory create(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    return new MediaControllerWrapper_Factory(
        mediaControllerHelperProvider, preferencesManagerProvider, contextProvider);
  }

  /**
   * For callers that already hold all three dependencies; no providers are consulted.
   */
  public static MediaControllerWrapper newMediaControllerWrapper(
      MediaControllerHelper mediaControllerHelper,
      PreferencesManager preferencesManager,
      Context context) {
    return new MediaControllerWrapper(mediaControllerHelper, preferencesManager, context);
  }
}
