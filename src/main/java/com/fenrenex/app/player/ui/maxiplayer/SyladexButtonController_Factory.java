/*
 * Dagger factory that constructs a SyladexButtonController from a Player, a Platform and an
 * analytics tracker. The constructor only stores the providers. Resolution happens when get()
 * delegates to provideInstance, which calls get() on each provider in that order. create builds
 * the factory from providers. newSyladexButtonController skips providers and takes resolved
 * objects.
 */
package com.fenrenex.app.player.ui.maxiplayer;

import com.fenrenex.app.analytics.BaseAnalyticsTracker;
import com.fenrenex.app.common.Platform;
import com.fenrenex.app.player.Player;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves the Player, Platform and analytics tracker again and constructs a new
 * SyladexButtonController.
 */
public final class SyladexButtonController_Factory implements Factory<SyladexButtonController> {
  /**
   * Typed as the general Player; the field name does not narrow what the binding may supply.
   */
  private final Provider<Player> syladexPlayerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<BaseAnalyticsTracker> analyticsTrackerProvider;

  public SyladexButtonController_Factory(
      Provider<Player> syladexPlayerProvider,
      Provider<Platform> platformProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    this.syladexPlayerProvider = syladexPlayerProvider;
    this.platformProvider = platformProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SyladexButtonController get() {
    // Passes the providers in constructor order: player, platform, analytics tracker.
    return provideInstance(syladexPlayerProvider, platformProvider, analyticsTrackerProvider);
  }

  /**
   * The Player is whatever the binding behind syladexPlayerProvider supplies. The parameter type
   * alone does not restrict it to a particular player.
   */
  public static SyladexButtonController provideInstance(
      Provider<Player> syladexPlayerProvider,
      Provider<Platform> platformProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new SyladexButtonController(
        syladexPlayerProvider.get(), platformProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Stores the providers without resolving them, so dependency construction is deferred to get().
   */
  public static SyladexButtonController_Factory create(
      Provider<Player> syladexPlayerProvider,
      Provider<Platform> platformProvider,
      Provider<BaseAnalyticsTracker> analyticsTrackerProvider) {
    return new SyladexButtonController_Factory(
        syladexPlayerProvider, platformProvider, analyticsTrackerProvider);
  }

  /**
   * Builds directly from resolved objects, for example in tests that pass their own Player.
   */
  public static SyladexButtonController newSyladexButtonController(
      Player syladexPlayer, Platform platform, BaseAnalyticsTracker analyticsTracker) {
    return new SyladexButtonController(syladexPlayer, platform, analyticsTracker);
  }
}
