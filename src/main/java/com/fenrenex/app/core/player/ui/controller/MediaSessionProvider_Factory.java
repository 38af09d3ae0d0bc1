/*
 * Builds a MediaSessionProvider from a Context and a MediaSessionCallback; get reads both
 * providers on every call and constructs a new MediaSessionProvider.
 */
package com.fenrenex.app.core.player.ui.controller;

import android.content.Context;

import com.fenrenex.app.core.player.service.MediaSessionCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSessionProvider_Factory implements Factory<MediaSessionProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaSessionCallback> mediaSessionCallbackProvider;

  public MediaSessionProvider_Factory(
      Provider<Context> contextProvider,
      Provider<MediaSessionCallback> mediaSessionCallbackProvider) {
    this.contextProvider = contextProvider;
    this.mediaSessionCallbackProvider = mediaSessionCallbackProvider;
  }

  @Override
  public MediaSessionProvider get() {
    // Nothing is cached, so repeated get calls yield distinct MediaSessionProvider objects, though
    // the context and callback inside them may be shared if their providers are scoped.
    return newInstance(contextProvider.get(), mediaSessionCallbackProvider.get());
  }

  public static MediaSessionProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<MediaSessionCallback> mediaSessionCallbackProvider) {
    return new MediaSessionProvider_Factory(contextProvider, mediaSessionCallbackProvider);
  }

  /**
   * Static entry point for callers that already hold the values; the argument order matches the
   * constructor.
   */
  public static MediaSessionProvider newInstance(Context context, MediaSessionCallback mediaSessionCallback) {
    return new MediaSessionProvider(context, mediaSessionCallback);
  }
}
