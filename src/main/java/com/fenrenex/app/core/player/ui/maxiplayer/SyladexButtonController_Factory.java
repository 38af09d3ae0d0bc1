package com.fenrenex.app.core.player.ui.maxiplayer;

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.core.utils.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SyladexButtonController from a Player, a Platform and an analytics tracker. Each get()
 * creates a new controller.
 */
public final class SyladexButtonController_Factory implements Factory<SyladexButtonController> {
  private final Provider<Player> syladexPlayerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public SyladexButtonController_Factory(Provider<Player> syladexPlayerProvider,
      Provider<Platform> platformProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.syladexPlayerProvider = syladexPlayerProvider;
    this.platformProvider = platformProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SyladexButtonController get() {
    // The Player type alone does not pick the implementation. Whatever binding feeds
    // syladexPlayerProvider is what the controller receives.
    return newInstance(syladexPlayerProvider.get(), platformProvider.get(), analyticsTrackerProvider.get());
  }

  public static SyladexButtonController_Factory create(Provider<Player> syladexPlayerProvider,
      Provider<Platform> platformProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new SyladexButtonController_Factory(syladexPlayerProvider, platformProvider, analyticsTrackerProvider);
  }

  /**
   * Static so a controller can be built directly from concrete dependencies without Providers.
   */
  public static SyladexButtonController newInstance(Player syladexPlayer, Platform platform,
      BaseAnalyticsTracker analyticsTracker) {
    return new SyladexButtonController(syladexPlayer, platform, analyticsTracker);
  }
}
