/*
 * Builds GetRecordingContentUseCase objects from five dependency providers. get() delegates to
 * provideInstance, which calls get() on each provider and passes the results to the use case
 * constructor. create wraps the providers in a factory, and newGetRecordingContentUseCase builds a
 * use case from ready values without any providers. The factory keeps only its five providers, so
 * it can be called again and again.
 */
package com.fenrenex.app.page.recording;

import com.fenrenex.app.data.repository.RecordingRepository;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.network.FenrenexAPIService;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecordingContentUseCase_Factory implements Factory<GetRecordingContentUseCase> {
  private final Provider<FenrenexAPIService> apiServiceProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * Keeps the providers unresolved; each is read only when get() or provideInstance runs.
   */
  public GetRecordingContentUseCase_Factory(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns a new use case on every call, because provideInstance always uses new. Any sharing of
   * dependencies comes from the providers, which are asked again each time.
   */
  @Override
  public GetRecordingContentUseCase get() {
    return provideInstance(
        apiServiceProvider,
        downloadServiceProvider,
        recordingRepositoryProvider,
        featureFlagsProvider,
        schedulerProvider);
  }

  /**
   * Values are passed by position as API service, download service, recording repository, feature
   * flags, scheduler, and this order must match the use case constructor's parameter order.
   */
  public static GetRecordingContentUseCase provideInstance(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new GetRecordingContentUseCase(
        apiServiceProvider.get(),
        downloadServiceProvider.get(),
        recordingRepositoryProvider.get(),
        featureFlagsProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same providers.
   */
  public static GetRecordingContentUseCase_Factory create(
      Provider<FenrenexAPIService> apiServiceProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new GetRecordingContentUseCase_Factory(
        apiServiceProvider,
        downloadServiceProvider,
        recordingRepositoryProvider,
        featureFlagsProvider,
        schedulerProvider);
  }

  /**
   * Builds a use case straight from resolved dependencies and skips the providers; the argument
   * order is the same as in provideInstance.
   */
  public static GetRecordingContentUseCase newGetRecordingContentUseCase(
      FenrenexAPIService apiService,
      DownloadService downloadService,
      RecordingRepository recordingRepository,
      FeatureFlagsRepository featureFlagsRepository,
      BaseSchedulerProvider schedulerProvider) {
    return new GetRecordingContentUseCase(
        apiService,
        downloadService,
        recordingRepository,
        featureFlagsRepository,
        schedulerProvider);
  }
}
