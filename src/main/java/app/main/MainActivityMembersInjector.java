/*
 * Static setters that each store one dependency into a field of MainActivity, covering back-stack
 * handling, event dispatch between native and web layers, migrations, the presenter, schedulers
 * and the sleep-timer view model factory. The methods are independent: none reads a field or calls
 * another, so any order works and a repeated call overwrites the earlier value. Nothing is checked
 * for null before the assignment.
 */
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

public abstract class MainActivityMembersInjector implements MembersInjector {
    /**
     * Method names do not follow the field types; each method sets only the field on its
     * left-hand side, so match by field.
     */
    public static void injectNavigator(MainActivity instance, BackStackManager backStackManager) {
        instance.backStackManager = backStackManager;
    }

    /**
     * The activity provider implementation is stored in currentCapacitorActivityProviderImpl.
     */
    public static void injectAnalytics(MainActivity instance, CapacitorActivityProviderImpl capacitorActivityProvider) {
        instance.currentCapacitorActivityProviderImpl = capacitorActivityProvider;
    }

    public static void injectSettings(MainActivity instance, DownloadImageMigration downloadImageMigration) {
        instance.downloadImagesForOfflineEntitiesMigrationUseCase = downloadImageMigration;
    }

    public static void injectSession(MainActivity instance, EventDispatcher eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }

    /**
     * The output-properties use case lands in the sessionTracker field.
     */
    public static void injectPlayer(MainActivity instance, GetOutputPropertiesUseCase outputPropertiesUseCase) {
        instance.sessionTracker = outputPropertiesUseCase;
    }

    public static void injectNotifications(MainActivity instance,
            MigrateGoogleSignInUseCase migrateGoogleSignInUseCase) {
        instance.migrateGoogleSignInStateToCredentialManagerUseCase = migrateGoogleSignInUseCase;
    }

    /**
     * Sets the consumer for native-to-web events; injectDialogs sets the web-to-native
     * counterpart.
     */
    public static void injectRouter(MainActivity instance,
            NativeToWebEventConsumer nativeToWebEventConsumer) {
        instance.nativeToWebEventConsumer = nativeToWebEventConsumer;
    }

    public static void injectPresenter(MainActivity instance, MoodPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The referrer fetcher is stored as refreshInstallReferrerUseCase.
     */
    public static void injectConfig(MainActivity instance,
            InstallReferrerFetcher installReferrerFetcher) {
        instance.refreshInstallReferrerUseCase = installReferrerFetcher;
    }

    public static void injectSchedulers(MainActivity instance, BaseSchedulerProvider schedulers) {
        instance.schedulerProvider = schedulers;
    }

    /**
     * The view model factory goes into sleepTimerStatusViewModelFactory.
     */
    public static void injectImageLoader(MainActivity instance,
            SleepTimerViewModelFactory sleepTimerViewModelFactory) {
        instance.sleepTimerStatusViewModelFactory = sleepTimerViewModelFactory;
    }

    /**
     * The web event handler becomes webToNativeEventConsumer, paired with the field set by
     * injectRouter.
     */
    public static void injectDialogs(MainActivity instance,
            WebEventHandler webEventHandler) {
        instance.webToNativeEventConsumer = webEventHandler;
    }
}
