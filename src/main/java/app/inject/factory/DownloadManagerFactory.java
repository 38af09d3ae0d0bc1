/*
 * Builds DownloadManager instances from a GoogleAccountRepository provider. create stores the
 * provider, and each get reads it once and passes the repository to newInstance, which calls the
 * constructor.
 */
package app.inject.factory;

import app.dagger.Factory;
import app.dagger.Provider;

import auth.GoogleAccountRepository;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
    private final Provider<GoogleAccountRepository> googleAccountRepositoryProvider;

    public DownloadManagerFactory(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        this.googleAccountRepositoryProvider = googleAccountRepositoryProvider;
    }

    /**
     * A new DownloadManager is made on every call.
     */
    @Override
    public DownloadManager get() {
        return newInstance(googleAccountRepositoryProvider.get());
    }

    public static DownloadManagerFactory create(Provider<GoogleAccountRepository> googleAccountRepositoryProvider) {
        return new DownloadManagerFactory(googleAccountRepositoryProvider);
    }

    /**
     * Usable directly when a repository is already at hand, bypassing the provider.
     */
    public static DownloadManager newInstance(GoogleAccountRepository googleAccountRepository) {
        return new DownloadManager(googleAccountRepository);
    }
}
