/*
 * Assembles PreloadManager instances from nine dependencies: content, library and collection-track
 * repositories, a preference store, a session manager, the playback and image preloaders, an event
 * tracker and coroutine dispatchers. The constructor only stores one provider per dependency, so
 * nothing is resolved until get runs. get then pulls one value from every provider and passes them
 * to newInstance in a fixed order.
 */
package app.download.cache;

import analytics.EventTracker;

import content.ContentRepository;

import app.dagger.Factory;
import app.dagger.Provider;

import app.favorites.CollectionTracksRepository;

import library.LibraryRepository;

import preferences.PreferenceStore;

import session.SessionManager;

import com.fenrenex.core.coroutines.CoroutinesDispatchers;

public final class PreloadManagerFactory implements Factory<PreloadManager> {
    private final Provider<ContentRepository> contentRepositoryProvider;

    private final Provider<LibraryRepository> libraryRepositoryProvider;

    private final Provider<CollectionTracksRepository> collectionTracksRepositoryProvider;

    private final Provider<PreferenceStore> preferenceStoreProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<PlaybackPreloader> playbackPreloaderProvider;

    private final Provider<ImagePreloader> imagePreloaderProvider;

    private final Provider<EventTracker> eventTrackerProvider;

    private final Provider<CoroutinesDispatchers> dispatchersProvider;

    /**
     * Each provider has a distinct generic type, so passing two of them in swapped positions fails
     * to compile rather than wiring the wrong dependency.
     */
    public PreloadManagerFactory(Provider<ContentRepository> contentRepositoryProvider, Provider<LibraryRepository> libraryRepositoryProvider, Provider<CollectionTracksRepository> collectionTracksRepositoryProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlaybackPreloader> playbackPreloaderProvider, Provider<ImagePreloader> imagePreloaderProvider, Provider<EventTracker> eventTrackerProvider, Provider<CoroutinesDispatchers> dispatchersProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.libraryRepositoryProvider = libraryRepositoryProvider;
        this.collectionTracksRepositoryProvider = collectionTracksRepositoryProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.playbackPreloaderProvider = playbackPreloaderProvider;
        this.imagePreloaderProvider = imagePreloaderProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Equivalent to calling the constructor with the same nine providers in the same order.
     */
    public static PreloadManagerFactory create(Provider<ContentRepository> contentRepositoryProvider, Provider<LibraryRepository> libraryRepositoryProvider, Provider<CollectionTracksRepository> collectionTracksRepositoryProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlaybackPreloader> playbackPreloaderProvider, Provider<ImagePreloader> imagePreloaderProvider, Provider<EventTracker> eventTrackerProvider, Provider<CoroutinesDispatchers> dispatchersProvider) {
        return new PreloadManagerFactory(contentRepositoryProvider, libraryRepositoryProvider, collectionTracksRepositoryProvider, preferenceStoreProvider, sessionManagerProvider, playbackPreloaderProvider, imagePreloaderProvider, eventTrackerProvider, dispatchersProvider);
    }

    /**
     * Builds a PreloadManager from values that are already resolved, so a caller holding the
     * dependencies can skip the providers. The argument order matches the PreloadManager
     * constructor, which takes them in the same order as the fields.
     */
    public static PreloadManager newInstance(ContentRepository contentRepository, LibraryRepository libraryRepository, CollectionTracksRepository collectionTracksRepository, PreferenceStore preferenceStore, SessionManager sessionManager, PlaybackPreloader playbackPreloader, ImagePreloader imagePreloader, EventTracker eventTracker, CoroutinesDispatchers dispatchers) {
        return new PreloadManager(contentRepository, libraryRepository, collectionTracksRepository, preferenceStore, sessionManager, playbackPreloader, imagePreloader, eventTracker, dispatchers);
    }

    /**
     * Each call resolves all nine providers left to right in argument order and constructs a new
     * PreloadManager. No instance is cached here, so any sharing comes from the providers
     * themselves. If a provider throws, the providers after it are not called and no manager is
     * built.
     */
    @Override
    public PreloadManager get() {
        return newInstance(contentRepositoryProvider.get(), libraryRepositoryProvider.get(), collectionTracksRepositoryProvider.get(), preferenceStoreProvider.get(), sessionManagerProvider.get(), playbackPreloaderProvider.get(), imagePreloaderProvider.get(), eventTrackerProvider.get(), dispatchersProvider.get());
    }
}
