/*
 * Creates a DownloadCounter from a ScheduledTracksRepository and a DownloadController, each taken
 * from its own provider. The constructor and create only keep the two providers. get() queries
 * both and passes the results to newInstance, which builds the counter directly.
 */
package app.download;

import app.dagger.Factory;
import app.dagger.Provider;
import app.player.DownloadController;
import app.player.ScheduledTracksRepository;

public final class DownloadStateFactory implements Factory {
    private final Provider scheduledTracksRepository;

    private final Provider downloadController;

    public DownloadStateFactory(Provider scheduledTracksRepository,
            Provider downloadController) {
        this.scheduledTracksRepository = scheduledTracksRepository;
        this.downloadController = downloadController;
    }

    public static DownloadStateFactory create(Provider scheduledTracksRepository,
            Provider downloadController) {
        return new DownloadStateFactory(scheduledTracksRepository, downloadController);
    }

    public static DownloadCounter newInstance(ScheduledTracksRepository scheduledTracksRepository,
            DownloadController downloadController) {
        return new DownloadCounter(scheduledTracksRepository, downloadController);
    }

    @Override
    public DownloadCounter get() {
        // Each call builds a new DownloadCounter, querying the repository provider before the
        // controller provider; each result must cast to its parameter type.
        return newInstance((ScheduledTracksRepository) scheduledTracksRepository.get(), (DownloadController) downloadController.get());
    }
}
