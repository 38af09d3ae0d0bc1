/*
 * Bridges the web app's StatePlugin to native repositories. The plugin calls these methods to sync
 * collections, fetch personal playlists, add or remove favourites, and read config, the access
 * token, the locale and the insets. It also calls them to apply a display mode. Most calls start
 * an RxJava job on the default schedulers and return Success at once, without waiting for the
 * outcome. Connectivity changes are pushed to the plugin once startObservers has run, and
 * pendingAdds ties add and remove requests for the same favourite together.
 */
package app.capacitor.presenter

import app.capacitor2.CapacitorWindowState
import app.common.SystemBarsHelper
import app.common.Theme
import app.config.AppConfigRepository
import app.favorites.CollectionTracksRepository
import app.favorites.FavoritesRepository
import app.favorites.PlaylistRepository
import app.favorites.RecordingRepository
import app.navigation.CloudConfigKey
import app.navigation.CollectionType
import app.navigation.EntityType
import app.navigation.IoEntity
import app.navigation.OperationResult
import app.navigation.toFavorite
import app.network2.ObservableProvider
import app.playlists.TelraTorRepository
import app.resources3.ActivityProvider
import com.getcapacitor.Bridge
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets
import com.fenrenex.app.features.capacitor.presentation.web.plugin.StatePlugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.models.domain.Playlist
import credentials.CredentialManager
import entity.fetch.ContentFetcher
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Locale
import timber.log.Timber

class AppStatePresenter(
    private val credentialStorage: CredentialManager,
    private val getConnectivityUpdates: ObservableProvider<Boolean>,
    val schedulerProvider: BaseSchedulerProvider,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val recordingRepository: RecordingRepository,
    private val playlistRepository: PlaylistRepository,
    private val telraTorRepository: TelraTorRepository,
    private val favoritesRepository: FavoritesRepository,
    private val metaDataFetcher: ContentFetcher,
    private val appConfigRepository: AppConfigRepository,
    private val buildConfigProvider: BuildConfigProvider,
    private val windowStateRepository: CapacitorWindowState,
    private val capacitorActivityProvider: ActivityProvider
) : BasePluginPresenter<StatePlugin>() {

    /** The adds to the local collection still running, by favourite id. */
    private val pendingAdds = mutableMapOf<String, Disposable>()

    /** The connectivity subscription of the last refresh; the next one replaces it. */
    private var connectivityUpdates: Disposable? = null

    /**
     * Runs on each startObservers, which refresh also calls. Removing the previous subscription
     * from the composite disposes it, so only one connectivity stream feeds sendConnectionState at
     * a time.
     */
    private fun observeConnectivity() {
        connectivityUpdates?.let { disposables.remove(it) }
        val disposable = getConnectivityUpdates.invoke()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe(::sendConnectionState)
        connectivityUpdates = disposable
        disposables.add(disposable)
    }

    /**
     * loadPlugin calls this right after plugin is assigned, so the plugin can route the web app's
     * calls back to this presenter.
     */
    override fun start() {
        plugin.presenter = this
    }

    override fun startObservers() {
        observeConnectivity()
    }

    fun sendConnectionState(isConnected: Boolean) {
        plugin.androidSendsConnectionState(isConnected)
    }

    /**
     * Only the first emission of the chosen sync is taken, so the subscription ends after one
     * result. Errors are printed and then absorbed by the empty error handler. The caller gets
     * Success before the sync finishes, and the TelraTor branch is turned into an Observable so
     * every branch shares the same chain.
     */
    fun fetchCollection(collectionType: CollectionType): OperationResult {
        when (collectionType) {
            CollectionType.Track ->
                collectionTracksRepository.syncCollectionTracks()
            CollectionType.Recording ->
                recordingRepository.fetchRecordingsFromRemote()
            CollectionType.Album ->
                playlistRepository.syncPlaylists(Playlist.Type.ALBUM)
            CollectionType.Playlist ->
                playlistRepository.syncPlaylists(Playlist.Type.PLAYLIST)
            CollectionType.TelraTor ->
                telraTorRepository.sync().toObservable()
        }
            .take(1L)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .doOnError { err -> err.printStackTrace() }
            .subscribe({}, {})

        return OperationResult.Success
    }

    /**
     * Adding and updating both refetch the personal playlist from remote; any other entity type
     * throws IllegalStateException.
     */
    fun addEntity(entity: IoEntity): OperationResult {
        return fetchTelraTor(entity)
    }

    fun updateEntity(entity: IoEntity): OperationResult {
        return fetchTelraTor(entity)
    }

    private fun fetchTelraTor(entity: IoEntity): OperationResult {
        if (entity.entityType != EntityType.TelraTor) {
            error("Expected personal playlist here.")
        }
        // The fetched result is only logged, and the subscription joins disposables so onDestroy
        // cancels a fetch still running.
        val disposable = metaDataFetcher.fetch(entity)
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { _ ->
                Timber.e("Fetched TelraTor ${entity.entityIdOrSlug} from remote.")
            }
        disposables.add(disposable)
        return OperationResult.Success
    }

    /**
     * Returns Error when toFavorite yields null; tracks return Success without fetching or
     * persisting anything.
     */
    fun addToLocalCollection(entity: IoEntity): OperationResult {
        val favorite = entity.toFavorite()
            ?: return OperationResult.Error("Entity is not addable to the local collection.")

        if (entity.entityType == EntityType.Track) {
            return OperationResult.Success
        }

        // Fetch and persist both run on the io scheduler. getOrThrow rethrows a failed fetch
        // result, so persisting is skipped and the error reaches the Timber error handler.
        // switchMapSingle cancels a persist still running when the fetch emits again.
        val disposable = metaDataFetcher.fetch(entity)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .switchMapSingle {
                it.getOrThrow()
                favoritesRepository.persistFavorite(favorite)
                    .toSingleDefault(Unit)
            }
            .subscribe({
                Timber.e("Adding to local collection succeeded.")
            }, { Timber.e(it) })
        disposables.add(disposable)
        // put returns the disposable of an earlier add with the same id, and disposing it leaves
        // only the latest add per favourite running. removeFromCollection takes the entry out
        // again.
        pendingAdds.put(favorite.id, disposable)?.dispose()

        return OperationResult.Success
    }

    /**
     * Emits the flag as the text "true" or "false". For example, if webTicketPurchase is enabled
     * for the app's versionName, the result is "true". singleOrError fails the Single if
     * fetchConfig completes empty or emits more than once.
     */
    fun getCloudConfig(cloudConfigKey: CloudConfigKey): Single<String> {
        return when(cloudConfigKey) {
            CloudConfigKey.WebTicketPurchaseEnabled -> {
                appConfigRepository.fetchConfig()
                    .map {
                        val purchaseVersionsConfigValue = it.webTicketPurchase
                        val matches = purchaseVersionsConfigValue.isEnabledForVersion(buildConfigProvider.get().versionName)
                        matches.toString()
                    }
                    .singleOrError()
            }
        }
    }

    fun pushWindowInsets(insets: CapacitorWindowInsets) {
        plugin.webAppShouldUpdateInsets(insets)
    }

    /**
     * Does nothing when no activity is available. Otherwise the status bar mode and then the
     * stored appearance are both set on the UI thread.
     */
    fun applyDisplayMode(newMode: Theme) {
        capacitorActivityProvider.activity?.let {
            val activity = it
            activity.runOnUiThread {
                SystemBarsHelper.setStatusBarMode(activity, newMode)
                windowStateRepository.appearance = newMode
            }
        }
    }

    /**
     * Emits the first token, or the string no_access_token if the stream completes without one.
     */
    fun getAccessToken(): Single<*> {
        return credentialStorage.getAccessTokenObservable().first("no_access_token")
    }

    fun removeFromCollection(entity: IoEntity): OperationResult {
        val favorite = entity.toFavorite()
            ?: return OperationResult.Error("Entity is not removable from the local collection.")

        // An add of the same item still running would persist it again after this removal.
        pendingAdds.remove(favorite.id)?.dispose()
        // The Completable becomes a one-item Observable so the shared default scheduler
        // transformer can be applied to it.
        val disposable = favoritesRepository
            .unpersistFavorite(favorite)
            .toSingleDefault(Unit)
            .toObservable()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe {
                Timber.e("Removing from local collection succeeded.")
            }
        disposables.add(disposable)

        return OperationResult.Success
    }

    /**
     * Throws for anything but a personal playlist; otherwise the personal playlists are synced,
     * which drops the one the web app removed from the local store, and it succeeds at once.
     */
    fun validateTelraTor(entity: IoEntity): OperationResult {
        if (entity.entityType != EntityType.TelraTor) {
            error("Expected personal playlist here.")
        }
        // The sync subscription is kept in disposables, so onDestroy cancels a sync still running;
        // its errors are logged.
        disposables.add(
            telraTorRepository.sync()
                .compose(schedulerProvider.applyDefault())
                .subscribe({}, { Timber.e(it) })
        )

        return OperationResult.Success
    }

    /**
     * Returns only the language part of the default locale, for example "en" for en-US, without
     * the region.
     */
    fun getLanguageTag(): String {
        return Locale.getDefault().language
    }

    /**
     * Null until the window state holds insets.
     */
    fun getWindowInsets(): CapacitorWindowInsets? {
        return windowStateRepository.windowInsets
    }

    override fun getViewType(): Class<*> = StatePlugin::class.java

    /**
     * Looks up the plugin registered under StatePlugin on the bridge, and loadPlugin then calls
     * start to link it back.
     */
    override fun attach(bridge: Bridge) {
        loadPlugin(
            bridge = bridge,
            nameForWeb = "StatePlugin"
        )
    }
}
