/*
 * Adapts the module's provideCastPlayer method to a Factory of Player. get takes a CastPlayer from
 * its provider and passes it, together with the stored module instance, to the static helper. The
 * helper calls the module method and rejects a null result.
 */
package com.fenrenex.app.core.player;

import com.fenrenex.app.core.player.cast.CastPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersModule_ProvideCastPlayerFactory implements Factory<Player> {
  private final PlayersModule module;

  private final Provider<CastPlayer> playerProvider;

  public PlayersModule_ProvideCastPlayerFactory(PlayersModule module,
      Provider<CastPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public Player get() {
    return provideCastPlayer(module, playerProvider.get());
  }

  public static PlayersModule_ProvideCastPlayerFactory create(PlayersModule module,
      Provider<CastPlayer> playerProvider) {
    return new PlayersModule_ProvideCastPlayerFactory(module, playerProvider);
  }

  public static Player provideCastPlayer(PlayersModule instance, CastPlayer player) {
    // checkNotNull throws a NullPointerException with this message if provideCastPlayer returns
    // null, so get never hands out null.
    return Preconditions.checkNotNull(instance.provideCastPlayer(player), "Cannot return null from a non-@Nullable @Provides method");
  }
}
