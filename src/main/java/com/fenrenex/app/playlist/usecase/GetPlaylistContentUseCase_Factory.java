/*
 * Creates GetPlaylistContentUseCase objects for Dagger from five providers. These cover the
 * offline check, the playlist repository, the feature flags repository, the download service and
 * the scheduler provider. create stores the providers in a factory, and get passes them to
 * provideInstance. provideInstance resolves every provider and calls the use case constructor.
 * newGetPlaylistContentUseCase skips the providers and constructs the use case from instances the
 * caller already holds.
 */
package com.fenrenex.app.playlist.usecase;

import com.fenrenex.app.data.repository.PlaylistRepository;
import com.fenrenex.app.downloads.service.DownloadService;
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository;
import com.fenrenex.app.util.device.IsDeviceOffline;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlaylistContentUseCase_Factory implements Factory<GetPlaylistContentUseCase> {
  private final Provider<IsDeviceOffline> isDeviceOfflineProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<FeatureFlagsRepository> flagsRepositoryProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<BaseSchedulerProvider> schedulerProvider;

  /**
   * All five providers are kept unresolved, so none of the use case's dependencies is built until
   * get or provideInstance runs.
   */
  public GetPlaylistContentUseCase_Factory(Provider<IsDeviceOffline> isDeviceOfflineProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<FeatureFlagsRepository> flagsRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.isDeviceOfflineProvider = isDeviceOfflineProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.flagsRepositoryProvider = flagsRepositoryProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GetPlaylistContentUseCase get() {
    // Each call produces a new use case, because this factory keeps no reference to earlier
    // results.
    return provideInstance(isDeviceOfflineProvider, playlistRepositoryProvider, flagsRepositoryProvider, downloadServiceProvider, schedulerProvider);
  }

  public static GetPlaylistContentUseCase provideInstance(
      Provider<IsDeviceOffline> isDeviceOfflineProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<FeatureFlagsRepository> flagsRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    // Arguments are evaluated left to right, so the offline check is resolved first and the
    // scheduler last. If one provider throws, the providers after it are never asked, and no use
    // case is returned.
    return new GetPlaylistContentUseCase(isDeviceOfflineProvider.get(), playlistRepositoryProvider.get(), flagsRepositoryProvider.get(), downloadServiceProvider.get(), schedulerProvider.get());
  }

  public static GetPlaylistContentUseCase_Factory create(
      Provider<IsDeviceOffline> isDeviceOfflineProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<FeatureFlagsRepository> flagsRepositoryProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new GetPlaylistContentUseCase_Factory(isDeviceOfflineProvider, playlistRepositoryProvider, flagsRepositoryProvider, downloadServiceProvider, schedulerProvider);
  }

  /**
   * This is the same construction as provideInstance but with direct values. The five parameters
   * must stay in the constructor's order, which differs from the factory's field names only in
   * using plain types.
   */
  public static GetPlaylistContentUseCase newGetPlaylistContentUseCase(
      IsDeviceOffline isDeviceOffline, PlaylistRepository playlistRepository,
      FeatureFlagsRepository flagsRepository, DownloadService downloadService,
      BaseSchedulerProvider schedulerProvider) {
    return new GetPlaylistContentUseCase(isDeviceOffline, playlistRepository, flagsRepository, downloadService, schedulerProvider);
  }
}
