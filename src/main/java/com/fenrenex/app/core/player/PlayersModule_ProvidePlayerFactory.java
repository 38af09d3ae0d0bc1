/*
 * Adapts the module's providePlayer method to a Factory of ExoPlayer. get takes a Context from its
 * provider and passes it, with the stored module, to the static helper. The helper calls the
 * module method and rejects a null result.
 */
package com.fenrenex.app.core.player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersModule_ProvidePlayerFactory implements Factory<ExoPlayer> {
  private final PlayersModule module;

  private final Provider<Context> contextProvider;

  public PlayersModule_ProvidePlayerFactory(PlayersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return providePlayer(module, contextProvider.get());
  }

  public static PlayersModule_ProvidePlayerFactory create(PlayersModule module,
      Provider<Context> contextProvider) {
    return new PlayersModule_ProvidePlayerFactory(module, contextProvider);
  }

  public static ExoPlayer providePlayer(PlayersModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of letting null reach callers.
    return Preconditions.checkNotNull(instance.providePlayer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
