/*
 * Dagger module that supplies application-wide objects: the application and its context, system
 * services, analytics clients, files, players, ad playback parts and many interface bindings. Most
 * providers return an injected implementation typed as an interface, so Dagger resolves that
 * interface to the class. PreferencesManager is bound this way under several different preference
 * interfaces. Singleton providers run once per component, Reusable ones may be cached but need not
 * be, and unscoped ones run on every injection. The application object passed to the constructor
 * is read by the application, context and Google account providers.
 */
package app.core

import app.analytics2.SegmentAnalyticsTracker
import android.accounts.AccountManager
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.capacitor.BackStackManager
import app.capacitor.BackStackRestorer
import app.capacitor.CapacitorActivityProviderImpl
import app.connection.AutoConnectionStateUpdater
import app.connection.ConnectionState
import app.device.AnalyticsTracker
import app.downloads.DownloadPreferences
import app.favorites2.FavoriteCollections
import app.di.LocalPlayer
import app.di.modules.CastPlayer
import app.di.providers.DeepLinkIntentCreator
import app.di.providers.DeepLinkOpener
import app.di.providers.InnerLinkResolver
import app.factory.ClassSupplier
import app.inject.factory.ActionRunnable
import app.inject.factory.ErrorReporter
import app.inject.factory.GoogleAccountSource
import com.fenrenex.app.common.GetConnectivityUpdates
import app.network2.ObservableProvider
import app.player.DownloadController
import app.player.DownloadsRepositoryImpl
import app.player2.PlaybackPreferences
import app.playback2.PlayerControl
import app.resources3.ActivityProvider
import com.fenrenex.app.common.data.network.ErrorInterceptorImpl
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.common.data.network.ForceAuthenticationInterceptor
import com.fenrenex.core.BasePreferenceManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.rxJava.scheduler.SchedulerProvider
import com.fenrenex.core.shared.deeplinks.CreateDeeplinkUseCase
import com.fenrenex.core.shared.deeplinks.GetInnerLinkUseCase
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.Platform
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase
import com.fenrenex.core.util.device.IsDeviceOfflineUseCaseImpl
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.core.util.device.IsDeviceOnlineUseCaseImpl
import com.fenrenex.network.errors.ErrorInterceptor
import com.segment.analytics.kotlin.core.BaseEvent
import com.novoda.downloadmanager.lib.DownloadManager
import com.novoda.downloadmanager.lib.DownloadManagerModules
import credentials.EnvironmentFactory
import credentials.EnvironmentSettings
import com.fenrenex.core.env.Environment
import com.fenrenex.secure.JNIWrapper
import app.database.DownloadSettings
import auth.AuthPreferences
import auth.GoogleAccountRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.fenrenex.secure.model.GoogleAccountDetails
import braze.BrazeIntegration
import com.segment.analytics.kotlin.destinations.appsflyer.AppsFlyerDestination
import com.segment.analytics.kotlin.destinations.firebase.FirebaseDestination
import images.CacheImagesForApiImageUseCase
import remoteconfig.RemoteConfigPreferences
import com.fenrenex.account.app_config.models.RemoteConfig
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.PurchaseVerifier
import dagger.Module
import dagger.Provides
import dagger.Reusable
import events.EventDispatcher
import events.Dispatcher
import collectionaccess.CollectionAccessProvider
import installreferrer.ReferrerPreferences
import java.io.File
import java.util.Locale
import okhttp3.OkHttpClient
import javax.inject.Named
import javax.inject.Singleton
import com.fenrenex.player.systems.syladex.SyladexPlayer
import links.DeeplinkHandler
import links.Navigator
import navigation.NavigatorImpl
import preferences.AppPreferences
import suppliers.ClassSupplierImpl
import app.database.DownloadDataSource
import app.database.DownloadPlaybackDataProvider
import app.database.PlayerDataSource
import app.database.PlayerPlaybackDataProvider
import app.di.errors.ContentState
import app.di.errors.RecordingContentLoader
import app.di.errors.StringLoader
import app.download2.DownloadToggleContract
import app.download2.DownloadTogglePresenter
import app.offline.DiscoverRepository
import app.offline.PlaylistContentUseCase
import app.playback.source.MoodPlaybackSource
import app.playback.source.MoodSource
import app.playback.source.OfflineAwareTelraTorSource
import app.playback.source.OfflineTelraTorSource
import app.playback.source.PlaybackSource
import app.playback.source.PlaylistAlbumPlaybackSource
import app.playback.source.PlaylistAlbumSource
import app.playback.source.RecordingPlaybackSource
import app.playback.source.TelraTorPlaybackSource
import app.playback.source.TelraTorSource
import app.radio.AlbumRadioLoader
import app.radio.AlbumRadioSource
import app.radio.ArtistRadioLoader
import app.radio.ArtistRadioSource
import app.radio.ComposerRadioLoader
import app.radio.ComposerRadioSource
import app.radio.GenreRadioLoader
import app.radio.GenreRadioSource
import app.radio.RecordingRadioLoader
import app.radio.RecordingRadioSource
import app.rx.factory.DownloadPlaybackFetcher
import app.rx.factory.ObservableFactory
import app.sleeptimer.SleepTimerAnalytics
import app.tracking.AnalyticsService
import app.tracking.EventTracker
import app.tracking.SleepTimerTracker
import playback.player.PlaybackPresenter
import playback.player.PlaybackPresenterContract

@Module
class AppModule(private val fenrenexApp: FenrenexApp) {

    @Provides
    @Singleton
    fun provideApplication(): Application {
        // The application object itself; provideAppContext hands out its applicationContext
        // instead.
        return fenrenexApp
    }

    /**
     * Built once per component from the native wrapper and the factory's production config; no
     * other configuration is chosen here.
     */
    @Provides
    @Singleton
    fun provideEnvironment(jniWrapper: JNIWrapper): Environment {
        val factory = EnvironmentFactory()
        return factory.createEnvironment(jniWrapper, factory.productionConfig())
    }

    /**
     * Unscoped, so each injection reads applicationContext from the held application again.
     */
    @Provides
    fun provideAppContext(): Context {
        return fenrenexApp.applicationContext
    }

    /**
     * Whether this binding and the later PreferencesManager bindings share one instance depends on
     * how PreferencesManager itself is scoped.
     */
    @Provides
    @Singleton
    fun provideBasePreferenceManager(real: PreferencesManager): BasePreferenceManager {
        return real
    }

    @Singleton
    @Provides
    fun providePlatform(appContext: Context): Platform {
        return Platform.Real(appContext)
    }

    /**
     * Builds the Segment Kotlin client, passing the environment's websocketUrl as its write key.
     * The configuration block then runs, three destinations are added, and an IP-replacing
     * enrichment plugin goes in before the client is returned.
     */
    @Provides
    @Singleton
    fun provideAnalytics(application: Application, apiKeysProvider: EnvironmentSettings):
            com.segment.analytics.kotlin.core.Analytics {
        val context = application.applicationContext
        val segment = com.segment.analytics.kotlin.core.Analytics(apiKeysProvider.websocketUrl) {
            this.application = context
            // Runs on the client's Configuration, after the application context has been set.
            configureAnalytics(this)
        }
        // The enrichment plugin added below still runs before these destinations, because Segment
        // orders plugins by type and not by when they were added.
        segment.add(AppsFlyerDestination(context))
        segment.add(BrazeIntegration(context))
        segment.add(FirebaseDestination(context))

        // Replaces the "ip" entry of every event with 0.0.0.0
        segment.add(object : com.segment.analytics.kotlin.core.platform.Plugin {
            // Set by the library when the plugin is added, before execute is ever called.
            override lateinit var analytics: com.segment.analytics.kotlin.core.Analytics
            override val type = com.segment.analytics.kotlin.core.platform.Plugin.Type.Enrichment

            override fun execute(event: BaseEvent): BaseEvent {
                // JsonObject is immutable, so updateJsonObject builds a new context with "ip"
                // overwritten. The result must be assigned back, or the event keeps its old
                // context.
                event.context = (com.segment.analytics.kotlin.core.utilities.updateJsonObject(event.context) {
                    it["ip"] = kotlinx.serialization.json.JsonPrimitive("0.0.0.0")
                })
                return event
            }
        })
        // A companion flag, so this turns off debug logs for every Segment Kotlin client in the
        // process.
        com.segment.analytics.kotlin.core.Analytics.debugLogsEnabled = false
        return segment
    }

    /** The Segment client of the screens that track through BaseAnalyticsTracker, under the same key. */
    @Provides
    @Singleton
    fun provideSegmentAnalytics(application: Application, apiKeysProvider: EnvironmentSettings): com.segment.analytics.Analytics =
        com.segment.analytics.Analytics.Builder(application, apiKeysProvider.websocketUrl).build()

    /**
     * Lifecycle events are tracked automatically, and queued events are flushed once 30 have
     * gathered.
     */
    private fun configureAnalytics(analytics: com.segment.analytics.kotlin.core.Configuration) {
        analytics.trackApplicationLifecycleEvents = true
        analytics.flushAt = 30
    }

    /**
     * Reusable lets Dagger cache the ID string, but each uncached injection reads secure settings
     * again.
     */
    @Provides
    @Reusable
    fun provideAndroidId(appContext: Context): String {
        return Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Unscoped; the two named files below are built inside this same directory.
     */
    @Provides
    fun provideFilesDir(context: Context): File {
        return context.filesDir
    }

    /**
     * Only the File object is created here; the file may not exist yet on disk.
     */
    @Provides
    @Named("playbackDataFile")
    fun providePlaybackDataFile(context: Context): File = File(context.filesDir, "playback_data.json")

    @Provides
    @Named("positionFile")
    fun providePositionFile(context: Context): File = File(context.filesDir, "player_position.json")

    /**
     * Built once from literal values, so every consumer of BuildConfigProvider sees the same ones.
     */
    @Provides
    @Singleton
    fun provideBuildConfigProvider(): BuildConfigProvider {
        return BuildConfigProvider(
            BuildConfig(
                "3.22.0",
                3220000,
                "release",
                false,
                "com.fenrenex.app"
            )
        )
    }

    /**
     * Singleton, so every subscriber to the Boolean connectivity stream shares one
     * GetConnectivityUpdates.
     */
    @Provides
    @Singleton
    fun provideConnectivityMonitor(getConnectivityUpdates: GetConnectivityUpdates): ObservableProvider<Boolean> {
        return getConnectivityUpdates
    }

    @Provides
    @Reusable
    fun provideLocale(application: Application): Locale {
        // get(0) returns null when the configuration lists no locale, and the JVM default is used
        // in that case.
        return androidx.core.os.ConfigurationCompat.getLocales(application.resources.configuration).get(0) ?: Locale.getDefault()
    }

    @Provides
    @Reusable
    fun provideSchedulerProvider(): BaseSchedulerProvider {
        // Each uncached injection constructs a new SchedulerProvider.
        return SchedulerProvider()
    }

    /**
     * Dagger picks a provider by return type and qualifier, so the names of this and the following
     * methods play no part in which binding is used.
     */
    @Provides
    @Reusable
    fun provideGetInnerLinkUseCase(real: InnerLinkResolver): GetInnerLinkUseCase {
        return real
    }

    @Provides
    @Reusable
    fun provideCreateDeeplinkUseCase(real: DeepLinkIntentCreator): CreateDeeplinkUseCase {
        return real
    }

    @Provides
    @Reusable
    fun provideDeeplinkProvider(real: DeepLinkOpener): DeeplinkHandler {
        return real
    }

    /**
     * WorkManager.getInstance returns the process-wide instance for the context.
     */
    @Provides
    @Singleton
    fun provideWorkManager(appContext: Context): androidx.work.WorkManager {
        return androidx.work.WorkManager.getInstance(appContext)
    }

    /**
     * PreferencesManager also backs PlaybackPreferences, and later DownloadSettings,
     * CacheImagesForApiImageUseCase, AuthPreferences, DownloadPreferences, RemoteConfigPreferences
     * and ReferrerPreferences.
     */
    @Provides
    @Reusable
    fun providePlaybackPreferences(real: PreferencesManager): app.player2.PlaybackPreferences =
        real

    @Provides
    @Singleton
    fun provideConnectivityManager(context: Context): ConnectivityManager {
        // The cast fails with ClassCastException if the service returned is of another type.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Provides
    @Singleton
    fun provideAppPreferences(real: PreferencesManager): AppPreferences {
        return real
    }

    @Provides
    @Singleton
    fun provideAccountManager(context: Context): AccountManager {
        // AccountManager.get returns the framework's account manager for this context.
        return AccountManager.get(context)
    }

    @Provides
    @Singleton
    fun provideNotificationManager(context: Context): NotificationManager {
        // Looked up once and kept for the component's lifetime.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Provides
    @Reusable
    fun provideExperiments(real: BackStackRestorer): BackStackManager {
        return real
    }

    @Provides
    @Reusable
    fun provideSyncState(real: CapacitorActivityProviderImpl): ActivityProvider {
        return real
    }

    @Provides
    @Reusable
    fun provideDownloadService(real: EventDispatcher): Dispatcher {
        return real
    }

    /**
     * Kotlin mangles the JVM name of an internal function with the module name. JvmName fixes the
     * name so generated code can call it.
     */
    @Provides
    @Reusable
    @JvmName("provideLogger")
    internal fun provideLogger(real: FavoriteCollections): CollectionAccessProvider {
        return real
    }

    @Provides
    @Reusable
    fun provideErrorInterceptor(real: ErrorInterceptorImpl): ErrorInterceptor {
        return real
    }

    @Provides
    @Reusable
    fun provideDownloadStore(real: PreferencesManager) : DownloadSettings {
        return real
    }

    @Provides
    @Reusable
    fun provideCacheStore(real: PreferencesManager) : CacheImagesForApiImageUseCase {
        return real
    }

    /**
     * Binds the downloads repository implementation as DownloadController.
     */
    @Provides
    @Reusable
    fun provideRepository(repository: DownloadsRepositoryImpl): DownloadController {
        return repository
    }

    /**
     * Screens that ask for AnalyticsTracker get SegmentAnalyticsTracker.
     */
    @Provides
    @Reusable
    fun provideTracker(tracker: SegmentAnalyticsTracker): AnalyticsTracker {
        return tracker
    }

    /**
     * ClassSupplierImpl answers every ClassSupplier request.
     */
    @Provides
    @Reusable
    fun provideFeatureFlags(real: ClassSupplierImpl): ClassSupplier {
        return real
    }

    @Provides
    @Reusable
    fun provideLoginStore(real: PreferencesManager): AuthPreferences {
        return real
    }

    @Provides
    @Reusable
    fun provideAuthenticator(real: PreferencesManager): DownloadPreferences {
        return real
    }

    @Provides
    @Reusable
    fun provideConfigStore(real: PreferencesManager): RemoteConfigPreferences {
        return real
    }

    /**
     * NavigatorImpl is what Navigator resolves to.
     */
    @Provides
    @Reusable
    fun provideAdvertisingInfo(real: NavigatorImpl): Navigator {
        return real
    }

    @Provides
    @Reusable
    fun provideRecentSearches(real: PreferencesManager): ReferrerPreferences {
        return real
    }

    /**
     * Both device-state use cases are bound to their implementations in expression form.
     */
    @Provides
    @Reusable
    fun provideIsDeviceOfflineUseCase(isDeviceOffline: IsDeviceOfflineUseCaseImpl): IsDeviceOfflineUseCase = isDeviceOffline

    @Provides
    @Reusable
    fun provideIsDeviceOnlineUseCase(isDeviceOnline: IsDeviceOnlineUseCaseImpl): IsDeviceOnlineUseCase = isDeviceOnline


    @Provides
    @Reusable
    fun provideProcessLifecycleOwner(): androidx.lifecycle.LifecycleOwner {
        // ProcessLifecycleOwner.get returns one owner for the whole process, so observers see
        // app-wide start and stop rather than per-screen changes.
        return ProcessLifecycleOwner.get()
    }

    /**
     * The players that PlaybackController switches between, told apart by name as in the core player's
     * PlayersModule; the local one is the default player.
     */
    @Provides
    @Named("local")
    @Singleton
    fun provideLocalPlayerControl(player: LocalPlayer): PlayerControl = player

    /**
     * The "cast" qualifier must match at the injection site, or Dagger cannot tell this
     * PlayerControl from the other two.
     */
    @Provides
    @Named("cast")
    @Singleton
    fun provideCastPlayerControl(player: CastPlayer): PlayerControl = player

    /**
     * Third PlayerControl binding; an injection without any of the three names finds no
     * unqualified PlayerControl in this module.
     */
    @Provides
    @Named("syladex")
    @Singleton
    fun provideSyladexPlayerControl(player: SyladexPlayer): PlayerControl = player

    /** The ad player's own media3 player (AdPlayer); each injection builds a new one that its owner releases. */
    @Provides
    fun provideAdExoPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Ad media loads through the app's client with the authentication marker, as the core player's AdModule
     * loads it.
     */
    @Provides
    fun provideAdMediaSourceFactory(
        okHttpClient: OkHttpClient,
        forceAuthenticationInterceptor: ForceAuthenticationInterceptor
    ): ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(
        OkHttpDataSource.Factory(okHttpClient.newBuilder().addInterceptor(forceAuthenticationInterceptor).build())
    )

    /** How long fetched ads count as valid (AdsLoader), as in the core player's AdModule. */
    @Provides
    fun provideAdValidityDuration(): java.time.Duration = java.time.Duration.ofHours(2)

    /**
     * The checkout library's Billing that the collection and promo screens still query. No licence key
     * ships with the app (the library refuses an empty one, so it gets a word that is no key), and no
     * purchase it reports is verified: each counts as unpaid.
     */
    @Provides
    @Singleton
    fun provideBillingInstance(application: Application): Billing =
        Billing(application, object : Billing.DefaultConfiguration() {
            override fun getPublicKey(): String = "none"

            // onSuccess always receives an empty list, whatever purchases were passed in, so the
            // library's verified results contain nothing.
            override fun getPurchaseVerifier(): PurchaseVerifier =
                PurchaseVerifier { _, listener -> listener.onSuccess(emptyList()) }
        })

    /** The saved remote config (SleepTimerFragment's); before the first fetch, one without entries. */
    @Provides
    fun provideRemoteConfig(preferences: RemoteConfigPreferences): RemoteConfig =
        preferences.getRemoteConfig() ?: RemoteConfig(userId = "", userIdSignature = "", configurations = null)

    /**
     * AppStateTracker's bluetooth- and power-disconnected receivers: either ends the car (Android Auto)
     * connection that PlaybackService reports, so the next events no longer count as in the car.
     */
    @Provides
    fun provideDisconnectedReceiver(updater: AutoConnectionStateUpdater): BroadcastReceiver =
        object : BroadcastReceiver() {
            // Runs for every broadcast delivered to it, without reading the intent's action. Which
            // broadcasts count is decided where the receiver is registered.
            override fun onReceive(context: Context, intent: Intent) {
                updater.onStateChanged(ConnectionState.NOT_CONNECTED)
            }
        }

    /** The earlier download manager, whose downloads the database's 6-to-7 migration reads and removes. */
    @Provides
    @Singleton
    fun provideLegacyDownloadManager(application: Application): DownloadManager =
        DownloadManager(application, DownloadManagerModules.Builder.from(application).build())

    /** Where MigrateGoogleSignInUseCase saves the earlier Google account: the credential store. */
    @Provides
    fun provideGoogleAccountStore(repository: GoogleAccountRepository): ErrorReporter =
        ErrorReporter { email, name, idToken -> repository.saveAccount(email, name, idToken) }

    /** The account an earlier Google sign-in left on the device, when it holds all three details. */
    @Provides
    fun provideGoogleAccountSource(): GoogleAccountSource = GoogleAccountSource {
        GoogleSignIn.getLastSignedInAccount(fenrenexApp)?.let { account ->
            val email = account.email
            val name = account.displayName
            val idToken = account.idToken
            // All three must be present. For example, an account with an email and a name but no
            // id token yields null, not a partial record.
            if (email != null && name != null && idToken != null) GoogleAccountDetails(email, name, idToken) else null
        }
    }

    /** LogoutUseCase's sign-out from Google: the stored Google account is dropped. */
    @Provides
    fun provideLogoutFromGoogle(repository: GoogleAccountRepository): ActionRunnable =
        ActionRunnable { repository.signOut() }

    // The playback sources, loaders and presenters that app.di2's factories provide: each binds
    // its type to the one class that implements it.
    @Provides
    fun providePlaybackSource(source: RecordingPlaybackSource): PlaybackSource = source

    /**
     * Like the providers around it, this binding is unscoped, so each injection gets whatever
     * instance MoodPlaybackSource's own scope yields.
     */
    @Provides
    fun provideMoodSource(source: MoodPlaybackSource): MoodSource = source

    @Provides
    fun providePlaylistAlbumSource(source: PlaylistAlbumPlaybackSource): PlaylistAlbumSource = source

    @Provides
    fun provideTelraTorSource(source: TelraTorPlaybackSource): TelraTorSource = source

    /**
     * Callers of OfflineTelraTorSource receive the offline-aware implementation.
     */
    @Provides
    fun provideOfflineTelraTorSource(source: OfflineAwareTelraTorSource): OfflineTelraTorSource = source

    /**
     * The radio source interfaces are each satisfied by the matching loader class.
     */
    @Provides
    fun provideAlbumRadioSource(loader: AlbumRadioLoader): AlbumRadioSource = loader

    @Provides
    fun provideArtistRadioSource(loader: ArtistRadioLoader): ArtistRadioSource = loader

    @Provides
    fun provideComposerRadioSource(loader: ComposerRadioLoader): ComposerRadioSource = loader

    @Provides
    fun provideRecordingRadioSource(loader: RecordingRadioLoader): RecordingRadioSource = loader

    @Provides
    fun provideGenreRadioSource(loader: GenreRadioLoader): GenreRadioSource = loader

    @Provides
    fun providePlayerPlaybackDataProvider(source: PlayerDataSource): PlayerPlaybackDataProvider = source

    @Provides
    fun provideDownloadPlaybackDataProvider(source: DownloadDataSource): DownloadPlaybackDataProvider = source

    /**
     * Binds StringLoader<ContentState> only; a StringLoader with any other type argument is a
     * separate Dagger key and is not satisfied here.
     */
    @Provides
    fun provideStringLoader(loader: RecordingContentLoader): StringLoader<ContentState> = loader

    /**
     * JvmName again fixes the JVM name of an internal provider so generated code can reach it.
     */
    @Provides
    @JvmName("provideDiscoverRepository")
    internal fun provideDiscoverRepository(useCase: PlaylistContentUseCase): DiscoverRepository = useCase

    /**
     * DownloadPlaybackFetcher is what ObservableFactory resolves to.
     */
    @Provides
    fun provideObservableFactory(fetcher: DownloadPlaybackFetcher): ObservableFactory = fetcher

    @Provides
    fun provideDownloadToggle(presenter: DownloadTogglePresenter): DownloadToggleContract = presenter

    /**
     * Views asking for PlaybackPresenterContract get PlaybackPresenter.
     */
    @Provides
    fun providePlaybackPresenter(presenter: PlaybackPresenter): PlaybackPresenterContract = presenter

    /**
     * AnalyticsService serves as the EventTracker.
     */
    @Provides
    fun provideEventTracker(service: AnalyticsService): EventTracker = service

    /**
     * Same JvmName treatment for the internal sleep-timer tracking binding.
     */
    @Provides
    @JvmName("provideSleepTimerTracking")
    internal fun provideSleepTimerTracking(analytics: SleepTimerAnalytics): SleepTimerTracker = analytics
}
