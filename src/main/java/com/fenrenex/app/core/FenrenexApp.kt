/*
 * Sets up the app process: a Dagger component is built once and cached, and it injects this
 * class's fields. onCreate then uses those fields to start crash logging, an RxJava error handler,
 * Intercom, lifecycle observers, optional Cast support and snackbar coordination. The provider
 * interfaces let feature modules reach dependency injection through the Application. Some
 * providers return the cached component itself, and others ask AppEntryPoints for an entry point
 * built from a Context. Providers that read appComponent directly need getAppComponent to have run
 * first, which onCreate does on its first line.
 */
package com.fenrenex.app.core

import app.device.AnalyticsTracker
import android.app.Application
import android.content.Context
import app.analytics.AppStateTracker
import app.factory.isCastAvailable
import billing.BillingManager
import cast.CastSetup
import com.fenrenex.app.common.data.network.NetworkModule
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import credentials.EnvironmentSettings
import app.core.AppInjectorComponent
import app.core.AppModule
import app.core.DaggerAppComponent
import app.common.DisplayUtils
import entrypoint.AppEntryPoints
import app.inject2.ActivityInjector
import app.inject2.ActivityInjectorFactory
import app.inject2.ModuleInjector
import di.Injector
import di.InjectorProvider
import app.inject2.ModuleInjectorProvider
import io.intercom.android.sdk.Intercom
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import logging.CrashlyticsTree
import app.moods.MoodsInjector
import moods.MoodsComponentProvider
import app.playerdi.PlayerInjector
import player.PlayerComponentProvider
import player.PlayerComponentProvider2
import player.PlayerEntryPoint
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import shared.SharedComponentProvider
import app.downloads.AppInitializer
import subscription.SubscriptionComponentProvider
import subscription.SubscriptionEntryPoint
import timber.log.Timber
import ui.UiEntryPoint
import ui.UiEntryPointProvider
import views.ViewEntryPoint
import views.ViewEntryPointProvider

open class FenrenexApp : Application(),
    ModuleInjectorProvider,
    ActivityInjectorFactory,
    SharedComponentProvider,
    PlayerComponentProvider,
    PlayerComponentProvider2,
    ViewEntryPointProvider,
    MoodsComponentProvider,
    UiEntryPointProvider,
    SubscriptionComponentProvider,
    InjectorProvider {

    /**
     * Built on first use by getAppComponent and reused for the rest of the process.
     */
    private var appComponent: AppInjectorComponent? = null

    @Inject lateinit var apiKeysProvider: EnvironmentSettings
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var crashlyticsTree: CrashlyticsTree
    @Inject internal lateinit var appStateManager: AppStateTracker
    @Inject lateinit var billingClientLifecycle: BillingManager

    private fun initIntercom() {
        val intercomCredentials = apiKeysProvider.appCredentials
        Intercom.initialize(
            application = this,
            apiKey = intercomCredentials.apiKey,
            appId = intercomCredentials.appId
        )
    }

    private fun plantCrashlyticsTree() {
        Timber.plant(crashlyticsTree)
    }

    private fun setupGlobalRxErrorHandler() {
        // The handler receives errors that RxJava could not deliver to any subscriber, and
        // globalRxErrorHandler sorts them by type.
        RxJavaPlugins.setErrorHandler { throwable ->
            globalRxErrorHandler(this, throwable)
        }
    }

    fun runInitializer(initializer: AppInitializer) {
        initializer.initialize()
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first: every lateinit field below is assigned here, and each later step reads
        // one of them.
        getAppComponent().inject(this)
        plantCrashlyticsTree()
        setupGlobalRxErrorHandler()
        analyticsTracker.initializeCrashHandling()
        initIntercom()
        appStateManager.observeAppLifecycle()
        billingClientLifecycle.observeLifecycle()
        DisplayUtils.populateEnsembleNames(this)

        if (isCastAvailable()) {
            CastSetup.initialize(this)
        }

        registerActivityLifecycleCallbacks(SnackbarCoordinator)
    }

    /**
     * Builds the component on the first call only, so every provider shares one instance.
     */
    fun getAppComponent(): AppInjectorComponent {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .networkModule(NetworkModule())
                .build()
        }
        return appComponent!!
    }

    /**
     * Reads the field directly and throws NullPointerException if getAppComponent has not run yet.
     * The same applies to playerComponent, moodsComponent and sharedComponent.
     */
    override fun moduleInjector(): ModuleInjector {
        return appComponent!!
    }

    override fun uiEntryPoint(context: Context): UiEntryPoint {
        return AppEntryPoints.from(context)
    }

    override fun playerComponent(): PlayerInjector {
        return appComponent!!
    }

    override fun playerEntryPoint(context: Context): PlayerEntryPoint {
        return AppEntryPoints.from(context)
    }

    override fun viewEntryPoint(context: Context): ViewEntryPoint {
        return AppEntryPoints.from(context)
    }

    override fun subscriptionEntryPoint(context: Context): SubscriptionEntryPoint {
        return AppEntryPoints.from(context)
    }

    override fun moodsComponent(): MoodsInjector {
        return appComponent!!
    }

    override fun sharedComponent(): ModuleInjector {
        return appComponent!!
    }

    override fun create(context: Context): ActivityInjector {
        return AppEntryPoints.from(context)
    }

    /**
     * Unlike the accessors above, this one builds the component if it is still missing.
     */
    override fun injector(): Injector {
        return getAppComponent()
    }

    companion object {
        private fun globalRxErrorHandler(app: FenrenexApp, e: Throwable) {
            Timber.d(
                e, " \n" +
                        "****************************************************\n" +
                        "!!! globalRxErrorHandler:: Unhandled exception !!! :\n" +
                        "****************************************************\n"
            )

            // Only one level of UndeliverableException is unwrapped. A wrapper with no cause leaves
            // null here, which falls to the else branch.
            var cause: Throwable? = e
            // Example: an UndeliverableException wrapping a SocketException unwraps to the
            // SocketException and is ignored below, while one wrapping a NullPointerException is
            // rethrown.
            if (cause is UndeliverableException) {
                cause = e.cause
            }

            // Network and interrupt errors are dropped. Null-pointer, argument and state errors go
            // to the thread's uncaught handler. Everything else is only logged and tracked.
            when (cause) {
                is IOException, is SocketException, is InterruptedException -> {
                    // ignored
                }
                is NullPointerException, is IllegalArgumentException -> {
                    // Hands the unwrapped cause to the thread's own uncaught-exception handler
                    // instead of swallowing it, so these errors are not silently lost.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(), cause
                    )
                }
                is IllegalStateException -> {
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                        Thread.currentThread(), cause
                    )
                }
                else -> {
                    Timber.d(e, "globalRxErrorHandler:: Unknown exception received, tracking error event")
                    // The check keeps a lateinit access from throwing if this runs before
                    // injection has set the tracker.
                    if (app::analyticsTracker.isInitialized) {
                        // Tracks the original throwable e, not the unwrapped cause, so a wrapper
                        // is reported as it was received.
                        app.analyticsTracker.trackError("UnhandledException", e)
                    }
                }
            }
        }
    }
}
