/*
 * Builds a RecordingsDownloadStatusCombiner from a RecordingRepository and a DownloadController.
 * The factory only keeps the two providers; each get() resolves both, repository first, and passes
 * them to newInstance, which constructs a new combiner.
 */
package app.di.errors;

import app.favorites.RecordingRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import app.player.DownloadController;

public final class ResultProvider2 implements Factory<RecordingsDownloadStatusCombiner> {
  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  public ResultProvider2(Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<DownloadController> downloadControllerProvider) {
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.downloadControllerProvider = downloadControllerProvider;
  }

  public static ResultProvider2 create(Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<DownloadController> downloadControllerProvider) {
    return new ResultProvider2(recordingRepositoryProvider, downloadControllerProvider);
  }

  public static RecordingsDownloadStatusCombiner newInstance(
      RecordingRepository recordingRepository, DownloadController downloadController) {
    return new RecordingsDownloadStatusCombiner(recordingRepository, downloadController);
  }

  @Override
  public RecordingsDownloadStatusCombiner get() {
    // Nothing is cached here, so two get() calls give two combiners, which share dependencies only
    // if the providers return the same objects.
    return newInstance(recordingRepositoryProvider.get(), downloadControllerProvider.get());
  }
}
