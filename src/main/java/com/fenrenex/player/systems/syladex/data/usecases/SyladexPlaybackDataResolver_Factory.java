/*
 * Builds SyladexPlaybackDataResolver objects from a scheduler and four API dependencies: player,
 * playlist metadata, recording metadata and radio. The constructor stores five providers without
 * calling them. get() resolves all five in declaration order and passes the values to newInstance,
 * which calls the resolver constructor by position. create is the static equivalent of the
 * constructor.
 */
package com.fenrenex.player.systems.syladex.data.usecases;

import app.dagger.Factory;
import app.dagger.Provider;

import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import network.api.PlaylistMetadataApi;
import network.api.RadioApi;
import network.api.RecordingMetadataApi;

import app.player2.PlayerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyladexPlaybackDataResolver_Factory implements Factory<SyladexPlaybackDataResolver> {
  // Has the same BaseSchedulerProvider type as the scheduler dependency of SyladexPlayer_Factory;
  // whether both resolve to one instance is decided by the providers supplied, not by this class.
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<PlaylistMetadataApi> playlistApiProvider;

  private final Provider<RecordingMetadataApi> recordingApiProvider;

  private final Provider<RadioApi> radioApiProvider;

  public SyladexPlaybackDataResolver_Factory(Provider<BaseSchedulerProvider> schedulerProvider,
      Provider<PlayerApi> playerApiProvider, Provider<PlaylistMetadataApi> playlistApiProvider,
      Provider<RecordingMetadataApi> recordingApiProvider,
      Provider<RadioApi> radioApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.playerApiProvider = playerApiProvider;
    this.playlistApiProvider = playlistApiProvider;
    this.recordingApiProvider = recordingApiProvider;
    this.radioApiProvider = radioApiProvider;
  }

  @Override
  public SyladexPlaybackDataResolver get() {
    // Resolution order is scheduler, player, playlist, recording, radio. An exception from any
    // provider stops the later ones from being asked, and no resolver is created.
    return newInstance(schedulerProvider.get(), playerApiProvider.get(), playlistApiProvider.get(), recordingApiProvider.get(), radioApiProvider.get());
  }

  public static SyladexPlaybackDataResolver_Factory create(
      Provider<BaseSchedulerProvider> schedulerProvider, Provider<PlayerApi> playerApiProvider,
      Provider<PlaylistMetadataApi> playlistApiProvider,
      Provider<RecordingMetadataApi> recordingApiProvider,
      Provider<RadioApi> radioApiProvider) {
    return new SyladexPlaybackDataResolver_Factory(schedulerProvider, playerApiProvider, playlistApiProvider, recordingApiProvider, radioApiProvider);
  }

  // Parameter names here differ from the field names, for example playlistMetadataApi versus
  // playlistApiProvider, but they match the fields one to one by position and type.
  public static SyladexPlaybackDataResolver newInstance(BaseSchedulerProvider schedulerProvider,
      PlayerApi playerApi, PlaylistMetadataApi playlistMetadataApi,
      RecordingMetadataApi recordingMetadataApi, RadioApi radioApi) {
    return new SyladexPlaybackDataResolver(schedulerProvider, playerApi, playlistMetadataApi, recordingMetadataApi, radioApi);
  }
}
