/*
 * Builds a MediaControllerWrapper from a helper, a PreferencesManager and a Context, each read
 * from its own Provider at the moment get is called. create wraps the three providers in a new
 * factory, and newInstance lets code that already holds the values construct the wrapper directly.
 */
package com.fenrenex.app.core.player.ui.controller;

import android.content.Context;

import com.fenrenex.app.common.data.prefs.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaControllerWrapper_Factory implements Factory<MediaControllerWrapper> {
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
    // Providers are read in constructor argument order: helper, then preferences, then context. A
    // fresh wrapper is built on every call, even if the providers return shared objects.
    return newInstance(mediaControllerHelperProvider.get(), preferencesManagerProvider.get(), contextProvider.get());
  }

  public static MediaControllerWrapper_Factory create(
      Provider<MediaControllerHelper> mediaControllerHelperProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<Context> contextProvider) {
    return new MediaControllerWrapper_Factory(mediaControllerHelperProvider, preferencesManagerProvider, contextProvider);
  }

  public static MediaControllerWrapper newInstance(MediaControllerHelper mediaControllerHelper,
      PreferencesManager preferencesManager, Context context) {
    return new MediaControllerWrapper(mediaControllerHelper, preferencesManager, context);
  }
}
