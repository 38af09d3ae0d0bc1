/*
 * Copies seven provided values into fields of a SyladexDeviceListActivity. The constructor and
 * create only store the providers. injectMembers then calls get() on each provider once, in a
 * fixed order, and passes each value to a setter. The preferences manager goes through
 * PreferenceManagerInjector; the other six values go through the static setters in this class,
 * each of which writes one activity field directly.
 */
package com.fenrenex.player.systems.syladex.deviceList;

import app.base.PreferenceManagerInjector;

import dagger.MembersInjector;

import app.dagger.Provider;

import com.fenrenex.core.BasePreferenceManager;

import kotlinx.coroutines.CoroutineScope;

import app.playback2.PlayerControl;
import app.playback2.PlaybackController;
import app.player2.PlaybackPreferences;
import app.device.AnalyticsTracker;

public final class SyladexDeviceListActivity_MembersInjector implements MembersInjector<SyladexDeviceListActivity> {
  private final Provider<BasePreferenceManager> preferencesManagerProvider;

  private final Provider<PlaybackController> playbackManagerProvider;

  private final Provider<PlaybackPreferences> playerPreferenceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<CoroutineScope> uiScopeProvider;

  private final Provider<PlayerControl> localPlayerProvider;

  /**
   * localPlayer and _syladexPlayer share the type PlayerControl, so only argument position tells
   * them apart. Swapping the last two constructor arguments still compiles but swaps the players.
   */
  private final Provider<PlayerControl> _syladexPlayerProvider;

  public SyladexDeviceListActivity_MembersInjector(
      Provider<BasePreferenceManager> preferencesManagerProvider,
      Provider<PlaybackController> playbackManagerProvider,
      Provider<PlaybackPreferences> playerPreferenceManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineScope> uiScopeProvider,
      Provider<PlayerControl> localPlayerProvider, Provider<PlayerControl> _syladexPlayerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.playerPreferenceManagerProvider = playerPreferenceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.uiScopeProvider = uiScopeProvider;
    this.localPlayerProvider = localPlayerProvider;
    this._syladexPlayerProvider = _syladexPlayerProvider;
  }

  /**
   * Passes the arguments to the constructor in the same order and returns a new injector on every
   * call; nothing is cached.
   */
  public static MembersInjector<SyladexDeviceListActivity> create(
      Provider<BasePreferenceManager> preferencesManagerProvider,
      Provider<PlaybackController> playbackManagerProvider,
      Provider<PlaybackPreferences> playerPreferenceManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineScope> uiScopeProvider,
      Provider<PlayerControl> localPlayerProvider, Provider<PlayerControl> _syladexPlayerProvider) {
    return new SyladexDeviceListActivity_MembersInjector(preferencesManagerProvider, playbackManagerProvider, playerPreferenceManagerProvider, analyticsTrackerProvider, uiScopeProvider, localPlayerProvider, _syladexPlayerProvider);
  }

  @Override
  public void injectMembers(SyladexDeviceListActivity instance) {
    // Each get() runs once per injectMembers call. The activity keeps whatever each provider
    // returns at that moment: a new object, unless the provider itself reuses one.
    PreferenceManagerInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectPlayerPreferenceManager(instance, playerPreferenceManagerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectUiScope(instance, uiScopeProvider.get());
    // Both players are typed PlayerControl, so each one comes from its own provider field. The two
    // lines differ only in which provider and setter they use.
    injectLocalPlayer(instance, localPlayerProvider.get());
    inject_syladexPlayer(instance, _syladexPlayerProvider.get());
  }

  /**
   * The setters assign the activity's field directly, so each target field must be visible to this
   * package. A null argument is stored as it is, with no check.
   */
  public static void injectAnalyticsTracker(SyladexDeviceListActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectLocalPlayer(SyladexDeviceListActivity instance,
      PlayerControl localPlayer) {
    instance.localPlayer = localPlayer;
  }

  public static void injectPlaybackManager(SyladexDeviceListActivity instance,
      PlaybackController playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectPlayerPreferenceManager(SyladexDeviceListActivity instance,
      PlaybackPreferences playerPreferenceManager) {
    instance.playerPreferenceManager = playerPreferenceManager;
  }

  /**
   * The uiScope value is whatever CoroutineScope the provider returns. No scope is created or
   * cancelled here.
   */
  public static void injectUiScope(SyladexDeviceListActivity instance, CoroutineScope uiScope) {
    instance.uiScope = uiScope;
  }

  /**
   * Writes the second PlayerControl field. This setter is the only place that sets _syladexPlayer.
   */
  public static void inject_syladexPlayer(SyladexDeviceListActivity instance,
      PlayerControl _syladexPlayer) {
    instance._syladexPlayer = _syladexPlayer;
  }
}
