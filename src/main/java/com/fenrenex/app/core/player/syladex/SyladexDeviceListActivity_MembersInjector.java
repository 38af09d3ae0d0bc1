/*
 * Fills the dependency fields of a SyladexDeviceListActivity from six providers. Callers build the
 * injector through create or the constructor, which only store the providers, then call
 * injectMembers for each activity instance. injectMembers reads each provider once and passes the
 * value to a matching static setter, and those setters can also be called on their own to inject a
 * single field.
 */
package com.fenrenex.app.core.player.syladex;

import com.fenrenex.app.common.data.network.FenrenexAPIService;
import com.fenrenex.app.common.data.prefs.PreferencesManager;
import com.fenrenex.app.core.player.PlaybackManager;
import com.fenrenex.app.core.player.Player;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyladexDeviceListActivity_MembersInjector implements MembersInjector<SyladexDeviceListActivity> {
  private final Provider<FenrenexAPIService> fenrenexAPIServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  /**
   * Both Player providers share one type, so the local and Syladex players are told apart only by
   * parameter position in the constructor and create; swapping those two arguments would put each
   * player into the other's field without any compile error.
   */
  private final Provider<Player> localPlayerProvider;

  private final Provider<Player> syladexPlayerProvider;

  public SyladexDeviceListActivity_MembersInjector(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Player> localPlayerProvider,
      Provider<Player> syladexPlayerProvider) {
    this.fenrenexAPIServiceProvider = fenrenexAPIServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.localPlayerProvider = localPlayerProvider;
    this.syladexPlayerProvider = syladexPlayerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are kept unchanged for later
   * injectMembers calls.
   */
  public static MembersInjector<SyladexDeviceListActivity> create(
      Provider<FenrenexAPIService> fenrenexAPIServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Player> localPlayerProvider,
      Provider<Player> syladexPlayerProvider) {
    return new SyladexDeviceListActivity_MembersInjector(
        fenrenexAPIServiceProvider,
        schedulerProvider,
        preferencesManagerProvider,
        playbackManagerProvider,
        localPlayerProvider,
        syladexPlayerProvider);
  }

  @Override
  public void injectMembers(SyladexDeviceListActivity instance) {
    // Each get runs at injection time, so whether the activity receives a shared or a fresh object
    // depends on how that provider was bound; injecting a second activity asks every provider
    // again.
    injectFenrenexAPIService(instance, fenrenexAPIServiceProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectPlaybackManager(instance, playbackManagerProvider.get());
    injectLocalPlayer(instance, localPlayerProvider.get());
    injectSyladexPlayer(instance, syladexPlayerProvider.get());
  }

  /**
   * Assigns the activity field directly, so that field must be visible within this package rather
   * than private; the same holds for the other setters below.
   */
  public static void injectFenrenexAPIService(
      SyladexDeviceListActivity instance, FenrenexAPIService fenrenexAPIService) {
    instance.fenrenexAPIService = fenrenexAPIService;
  }

  public static void injectSchedulerProvider(
      SyladexDeviceListActivity instance, BaseSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPreferencesManager(
      SyladexDeviceListActivity instance, PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectPlaybackManager(
      SyladexDeviceListActivity instance, PlaybackManager playbackManager) {
    instance.playbackManager = playbackManager;
  }

  public static void injectLocalPlayer(SyladexDeviceListActivity instance, Player localPlayer) {
    instance.localPlayer = localPlayer;
  }

  public static void injectSyladexPlayer(SyladexDeviceListActivity instance, Player syladexPlayer) {
    instance.syladexPlayer = syladexPlayer;
  }
}
