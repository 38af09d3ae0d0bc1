/*
 * Dagger factory for MediaSessionHelper that keeps a provider for the Context; each get() fetches
 * a context and constructs a new helper with it, and the static newMediaSessionHelper does the
 * same from a context already in hand.
 */
package com.fenrenex.app.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSessionHelper_Factory
    implements Factory<MediaSessionHelper> {
  private final Provider<Context> contextProvider;

  public MediaSessionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSessionHelper get() {
    return provideInstance(contextProvider);
  }

  public static MediaSessionHelper provideInstance(Provider<Context> contextProvider) {
    return new MediaSessionHelper(contextProvider.get());
  }

  public static MediaSessionHelper_Factory create(Provider<Context> contextProvider) {
    return new MediaSessionHelper_Factory(contextProvider);
  }

  public static MediaSessionHelper newMediaSessionHelper(Context context) {
    return new MediaSessionHelper(context);
  }
}
