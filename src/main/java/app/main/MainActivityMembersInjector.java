package app.main;

import attribution.InstallReferrerFetcher;
import app.capacitor.BackStackManager;
import app.capacitor.CapacitorActivityProviderImpl;
import app.di.widget.WebEventHandler;
import app.download.cache.DownloadImageMigration;
import app.inject.factory.MigrateGoogleSignInUseCase;
import dagger.MembersInjector;
import events.EventDispatcher;
import bridge.NativeToWebEventConsumer;
import com.fenrenex.app.features.main.MainActivity;
import com.fenrenex.app.features.main.MoodPresenter;
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider;
import player.tracking.GetOutputPropertiesUseCase;
import sleeptimer.ui.SleepTimerViewModelFactory;

/**
 * Static setters only. They write MainActivity fields from another package, so those fields must
 * stay public. Nothing here rejects null or prevents a second call from overwriting a field.
 */
public abstract class MainActivityMembersInjector implements MembersInjector {
    /**
     * Method and parameter names do not follow the field types; each method sets only the field on
     * its left-hand side, so match by field.
     */
    public static void injectNavigator(MainActivity instance, BackStackManager navigator) {
        instance.backStackManager = navigator;
    }

    public static void injectAnalytics(MainActivity instance, CapacitorActivityProviderImpl analytics) {
        instance.currentCapacitorActivityProviderImpl = analytics;
    }

    public static void injectSettings(MainActivity instance, DownloadImageMigration settings) {
        instance.downloadImagesForOfflineEntitiesMigrationUseCase = settings;
    }

    public static void injectSession(MainActivity instance, EventDispatcher session) {
        instance.eventDispatcher = session;
    }

    public static void injectPlayer(MainActivity instance, GetOutputPropertiesUseCase player) {
        instance.sessionTracker = player;
    }

    public static void injectNotifications(MainActivity instance,
            MigrateGoogleSignInUseCase notifications) {
        instance.migrateGoogleSignInStateToCredentialManagerUseCase = notifications;
    }

    public static void injectRouter(MainActivity instance,
            NativeToWebEventConsumer router) {
        instance.nativeToWebEventConsumer = router;
    }

    /**
     * Stores the presenter exactly as given; whether it is shared or new depends on whoever
     * supplies it.
     */
    public static void injectPresenter(MainActivity instance, MoodPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectConfig(MainActivity instance,
            InstallReferrerFetcher config) {
        instance.refreshInstallReferrerUseCase = config;
    }

    public static void injectSchedulers(MainActivity instance, BaseSchedulerProvider schedulers) {
        instance.schedulerProvider = schedulers;
    }

    public static void injectImageLoader(MainActivity instance,
            SleepTimerViewModelFactory imageLoader) {
        instance.sleepTimerStatusViewModelFactory = imageLoader;
    }

    public static void injectDialogs(MainActivity instance,
            WebEventHandler dialogs) {
        instance.webToNativeEventConsumer = dialogs;
    }
}
