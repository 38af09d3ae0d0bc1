/*
 * Adapts the module's provideLocalPlayer method to a Factory of Player. get takes a LocalPlayer
 * from its provider and passes it, together with the stored module instance, to the static helper,
 * which calls the module method and rejects a null result.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.core.player.local.LocalPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersModule_ProvideLocalPlayerFactory implements Factory<Player> {
  private final PlayersModule module;

  private final Provider<LocalPlayer> playerProvider;

  public PlayersModule_ProvideLocalPlayerFactory(PlayersModule module,
      Provider<LocalPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public Player get() {
    return provideLocalPlayer(module, playerProvider.get());
  }

  public static PlayersModule_ProvideLocalPlayerFactory create(PlayersModule module,
      Provider<LocalPlayer> playerProvider) {
    return new PlayersModule_ProvideLocalPlayerFactory(module, playerProvider);
  }

  public static Player provideLocalPlayer(PlayersModule instance, LocalPlayer player) {
    // A null return from provideLocalPlayer becomes a NullPointerException with this message
    // instead of reaching callers of get.
    return Preconditions.checkNotNull(instance.provideLocalPlayer(player), "Cannot return null from a non-@Nullable @Provides method");
  }
}
