/*
 * Supplies a SimpleExoPlayer created by AdModule from an Android Context. get() runs
 * provideInstance, which asks the context provider for a Context and passes it to the
 * null-checking proxy, so each call invokes provideSimpleExoPlayer again.
 */
package com.fenrenex.app.ads;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdModule_ProvideSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final AdModule module;

  private final Provider<Context> contextProvider;

  public AdModule_ProvideSimpleExoPlayerFactory(AdModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    return provideInstance(module, contextProvider);
  }

  public static SimpleExoPlayer provideInstance(AdModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSimpleExoPlayer(module, contextProvider.get());
  }

  public static AdModule_ProvideSimpleExoPlayerFactory create(AdModule module,
      Provider<Context> contextProvider) {
    return new AdModule_ProvideSimpleExoPlayerFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly; a null player from the module
   * causes a NullPointerException carrying the message below.
   */
  public static SimpleExoPlayer proxyProvideSimpleExoPlayer(AdModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSimpleExoPlayer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
