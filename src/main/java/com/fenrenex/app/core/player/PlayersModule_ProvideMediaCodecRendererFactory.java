/*
 * Adapts the module's provideMediaCodecRenderer method to a Factory of MediaCodecRenderer, feeding
 * it a Context taken from its provider. Each get asks the module for a renderer again. Whether the
 * same renderer is reused therefore depends on the module method or the scope of the binding.
 */
package com.fenrenex.app.core.player;

import android.content.Context;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersModule_ProvideMediaCodecRendererFactory implements Factory<MediaCodecRenderer> {
  private final PlayersModule module;

  private final Provider<Context> contextProvider;

  public PlayersModule_ProvideMediaCodecRendererFactory(PlayersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaCodecRenderer get() {
    return provideMediaCodecRenderer(module, contextProvider.get());
  }

  public static PlayersModule_ProvideMediaCodecRendererFactory create(PlayersModule module,
      Provider<Context> contextProvider) {
    return new PlayersModule_ProvideMediaCodecRendererFactory(module, contextProvider);
  }

  public static MediaCodecRenderer provideMediaCodecRenderer(PlayersModule instance,
      Context context) {
    // A null renderer from the module is turned into a NullPointerException carrying this message,
    // so get never returns null.
    return Preconditions.checkNotNull(instance.provideMediaCodecRenderer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
