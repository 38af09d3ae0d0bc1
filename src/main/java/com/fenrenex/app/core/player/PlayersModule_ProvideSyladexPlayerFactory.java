/*
 * Adapts the module's provideSyladexPlayer method to a Factory of Player. The stored module
 * instance and a SyladexPlayer provider are combined in the static helper, which calls the module
 * method and refuses a null result. This factory, the cast one and the local one all return
 * Player, so whichever of them is bound decides what Player consumers receive.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.core.player.syladex.SyladexPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersModule_ProvideSyladexPlayerFactory implements Factory<Player> {
  private final PlayersModule module;

  private final Provider<SyladexPlayer> playerProvider;

  public PlayersModule_ProvideSyladexPlayerFactory(PlayersModule module,
      Provider<SyladexPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  /**
   * The SyladexPlayer is fetched from its provider on every call before the module wraps it as a
   * Player.
   */
  @Override
  public Player get() {
    return provideSyladexPlayer(module, playerProvider.get());
  }

  public static PlayersModule_ProvideSyladexPlayerFactory create(PlayersModule module,
      Provider<SyladexPlayer> playerProvider) {
    return new PlayersModule_ProvideSyladexPlayerFactory(module, playerProvider);
  }

  public static Player provideSyladexPlayer(PlayersModule instance, SyladexPlayer player) {
    // checkNotNull throws a NullPointerException with this message when provideSyladexPlayer
    // returns null.
    return Preconditions.checkNotNull(instance.provideSyladexPlayer(player), "Cannot return null from a non-@Nullable @Provides method");
  }
}
