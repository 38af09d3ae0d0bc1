package app.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import app.config2.AppConfig
import remoteconfig.RemoteConfigPreferences
import app.device.AnalyticsTracker
import com.fenrenex.account.app_config.models.RemoteConfig
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Repository for fetching and saving local or remote app config.
 * */
class AppConfigRepository(
    private val appConfigApi: AppConfigApi,
    private val preferencesManager: RemoteConfigPreferences,
    private val schedulerProvider: BaseSchedulerProvider,
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * NOTE
     * Storing the config here saves us from reading the config from storage.
     * It gets updated whenever we fetch a new config.
     * */
    companion object {
        /**
         * Kept in the companion, so every instance and AppConfigUtils share one value. Only this
         * class can set it.
         */
        var cachedConfig: RemoteConfig? = null
            private set
        val cachedResult: AppConfig
            get() = AppConfig(cachedConfig)
    }

    // NOTE last fetch time will hold the time we last fetched config in mills
    private var lastFetchTimeMillis: Long = 0

    // NOTE fetch time interval in mills
    private val fetchIntervalMillis: Int = 30000

    // NOTE emits every fetched config to the subscribers of observeConfig
    private val configSubject: io.reactivex.subjects.BehaviorSubject<AppConfig> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Read from preferences on every access, so each fetch sends the current branch.
     */
    val abTestsBranch: String?
        get() = preferencesManager.getAbTestsBranch()

    private val configChannel: MutableSharedFlow<AppConfig> = MutableSharedFlow(1)
    val configFlow: Flow<AppConfig> = configChannel.asSharedFlow().onStart {
        // get last cached config
        val config = cachedConfig
        // if cached config available, emit
        if (config != null) {
            emit(
                AppConfig(config)
            )
        }
    }.distinctUntilChanged()

    /**
     * Once a config is cached, a new subscriber gets that single value and no later updates.
     * Before that, it receives every fetch result through configSubject.
     */
    fun observeConfig(): Observable<AppConfig> = if (cachedConfig != null) {
        Observable.just(cachedResult)
    } else {
        configSubject
    }



    fun fetchConfig(forceRefresh: Boolean = false): Observable<AppConfig> {
        // call api only if we're forcing refresh OR 30 seconds passed since
        // last call
        if (!forceRefresh && System.currentTimeMillis() - lastFetchTimeMillis < fetchIntervalMillis) {
            timber.log.Timber.e("getConfig, last call was less than 30 sec. using inMemoryCachedRemoteConfig")
            // cachedConfig can still be null here, and the wrapped AppConfig is returned anyway.
            return Observable.just(cachedResult)
        }

        // NOTE the stored user id and signature, if any, are sent with the request
        val call = preferencesManager.getRemoteConfig()
        // Without a saved config, both values are null and are passed to the API as null.
        val userId = call?.userId
        val userIdSignature = call?.userIdSignature
        timber.log.Timber.d("getConfig, going to fetch with userId: $userId")
        return appConfigApi.fetchConfig(userId, userIdSignature, abTestsBranch)
            .subscribeOn(schedulerProvider.io())

            // save latest fetched remote config in persistant memory each time we fetch config
            .doOnSuccess { newConfig ->
                preferencesManager.saveRemoteConfig(newConfig)
            }

            .onErrorResumeNext { it: Throwable ->
                // NOTE
                // If an issue arises, Return the saved config.
                // And in a worst case scenario, there's no saved local config to use, so use
                // the default config.
                val savedConfig = preferencesManager.getRemoteConfig()

                // Falls back to the config saved by an earlier fetch. The error is tracked in both
                // branches.
                if (savedConfig != null){
                    analyticsTracker.trackError("FetchingRemoteConfigError. using cachedConfig", it)
                    Maybe.just(savedConfig)
                } else {
                    analyticsTracker.trackError("FetchingRemoteConfigError. using default config", it)
                    Maybe.empty()
                }
            }

            .doOnSuccess { remoteConfig ->
                cachedConfig = remoteConfig
                lastFetchTimeMillis = System.currentTimeMillis()

                val abtestsToLog = remoteConfig.abtests
                val configurationToLog = remoteConfig.configurations
                timber.log.Timber.e("getConfig, inMemoryCachedRemoteConfig saved, abtests: $abtestsToLog, config: $configurationToLog")
            }

            // NOTE we transform from RemoteConfig to AppConfig, to emit on relay later
            .map { remoteConfig ->
                AppConfig(remoteConfig)
            }

            // if the saved one is empty and we'd have to emit default result
            .defaultIfEmpty(AppConfig())

            // Emit AppConfig results (specially if it will return the default config)
            // to the relay and the shared flow
            .doOnSuccess { appConfig ->

                // Invoke any subscriber waiting on observeConfig
                configSubject.onNext(appConfig)

                configChannel.tryEmit(appConfig)
            }
            .toObservable()
    }


    /**
     * NOTE stores the new user id and signature in the saved config, if there is one.
     * */
    fun updateUserIdAndSignature(userId: String, userIdSignature: String) {
        timber.log.Timber.e("updateUserIdAndSignature , userId: $userId")
        val call = preferencesManager.getRemoteConfig()
        // With no saved config this does nothing, so the new id and signature reach the API only
        // after some config has been saved.
        call?.copy(userId = userId, userIdSignature = userIdSignature)?.let {
            preferencesManager.saveRemoteConfig(it)
        }
    }
}
