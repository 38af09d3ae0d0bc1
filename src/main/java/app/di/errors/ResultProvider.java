/*
 * Builds RecordingContentLoader objects from four providers: the recording metadata API, the
 * recording repository, the feature flags repository and the track download status mapper.
 * create() and the constructor only store the providers, so nothing is resolved until get() runs.
 * get() then pulls one value from each provider and hands them to newInstance, which calls the
 * loader's constructor, so each get() returns a new loader.
 */
package app.di.errors;

import app.favorites.RecordingRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import app.downloads.TrackDownloadStatusMapper;

import network.api.RecordingMetadataApi;

import featureflags.FeatureFlagsRepository;

public final class ResultProvider implements Factory<RecordingContentLoader> {
  private final Provider<RecordingMetadataApi> recordingApiProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<TrackDownloadStatusMapper> trackDownloadStatusMapperProvider;

  public ResultProvider(Provider<RecordingMetadataApi> recordingApiProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<TrackDownloadStatusMapper> trackDownloadStatusMapperProvider) {
    this.recordingApiProvider = recordingApiProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.trackDownloadStatusMapperProvider = trackDownloadStatusMapperProvider;
  }

  public static ResultProvider create(Provider<RecordingMetadataApi> recordingApiProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<TrackDownloadStatusMapper> trackDownloadStatusMapperProvider) {
    return new ResultProvider(recordingApiProvider, recordingRepositoryProvider, featureFlagsRepositoryProvider, trackDownloadStatusMapperProvider);
  }

  /**
   * Static route for callers that already hold the four dependencies and need no providers.
   */
  public static RecordingContentLoader newInstance(RecordingMetadataApi recordingApi,
      RecordingRepository recordingRepository, FeatureFlagsRepository featureFlagsRepository,
      TrackDownloadStatusMapper trackDownloadStatusMapper) {
    return new RecordingContentLoader(recordingApi, recordingRepository, featureFlagsRepository, trackDownloadStatusMapper);
  }

  @Override
  public RecordingContentLoader get() {
    // Each call asks every provider again; whether this loader shares dependencies with earlier
    // ones depends only on what those providers return.
    return newInstance(recordingApiProvider.get(), recordingRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), trackDownloadStatusMapperProvider.get());
  }
}
