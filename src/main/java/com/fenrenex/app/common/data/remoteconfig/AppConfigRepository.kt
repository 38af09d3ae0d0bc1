/*
 * Fetches the remote config, saves it in preferences, and publishes the result to a shared
 * in-memory copy in the companion and to a BehaviorSubject held by each instance. An unforced
 * getConfig makes no request within 30 seconds of the last emitted config. On any fetch error it
 * falls back to the stored config, or else to a default AppConfig. waitUntilConfigIsFetched only
 * delivers once some getConfig subscription has emitted.
 */
package com.fenrenex.app.common.data.remoteconfig

import com.fenrenex.account.app_config.models.RemoteConfig as StoredRemoteConfig
import com.fenrenex.account.app_config.models.RemoteConfigEntry as StoredRemoteConfigEntry
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AppConfigRepository @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val preferencesManager: PreferencesManager,
        private val schedulerProvider: BaseSchedulerProvider,
        private val analyticsTracker: BaseAnalyticsTracker
) {

    companion object {
        /**
         * Set by getConfig whenever a fetched or stored config is emitted, and null before that,
         * so getInMemoryConfig gives defaults until then.
         */
        var inMemoryCachedRemoteConfig: RemoteConfig? = null

        fun getInMemoryConfig(): AppConfig {
            return AppConfig(inMemoryCachedRemoteConfig)
        }
    }

    var branch: String?
        get() = preferencesManager.getAbTestsBranch()
        set(value) {
            preferencesManager.saveAbtestsBranch(value)
        }

    /**
     * Zero makes the first call fetch. It is updated only when a config is emitted, so an empty
     * fallback leaves throttling off.
     */
    private var lastFetchTimestamp = 0L
    private val MIN_FETCH_CALLS_INTERVAL = 1000 * 30 // 30 seconds
    /**
     * Replays the latest AppConfig to late subscribers and never completes. It also receives
     * default configs, because it is fed after defaultIfEmpty.
     */
    private val isConfigReadySubject = BehaviorSubject.create<AppConfig>()

    /**
     * The throttle check and the identity lookup run at call time, and the request runs on
     * subscription. For example, 10 s after the last emitted config, an unforced call returns the
     * in-memory copy without a request and without touching the subject.
     */
    fun getConfig(forceFetch: Boolean = false): Observable<AppConfig> {
        // if the calls are too frequent
        if (!forceFetch && System.currentTimeMillis() - lastFetchTimestamp < MIN_FETCH_CALLS_INTERVAL) {
            Timber.i("getConfig, last call was less than 30 sec. using inMemoryCachedRemoteConfig")
            return Observable.just(getInMemoryConfig())
        }

        // When nothing is stored yet, the request is sent with a null userId and signature.
        val savedRemoteConfig = preferencesManager.getRemoteConfig()
        val userId = savedRemoteConfig?.userId
        val userIDSignature = savedRemoteConfig?.userIdSignature
        Timber.d("getConfig, going to fetch with userId: $userId")

        return fenrenexAPIService
                .getConfig(userId = userId, userIDSignature = userIDSignature, branch = branch)
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess { remoteConfig -> preferencesManager.saveRemoteConfig(remoteConfig.toStored()) }
                .onErrorResumeNext(Function<Throwable, MaybeSource<out RemoteConfig>> { error ->
                    val cachedRemoteConfig = preferencesManager.getRemoteConfig()?.toLocal()
                    // Preferences are read again here, so a config saved by an earlier success is
                    // reused. The error goes to analytics and is never passed on to subscribers.
                    if (cachedRemoteConfig != null) {
                        // there is a cached config. use it
                        analyticsTracker.trackError("FetchingRemoteConfigError. using cachedConfig", error)
                        Maybe.just(cachedRemoteConfig)
                    } else {
                        // There is no cached config
                        // use the default config
                        analyticsTracker.trackError("FetchingRemoteConfigError. using default config", error)
                        // An empty result skips the next doOnSuccess, leaving the in-memory copy
                        // and the timestamp unchanged, and lets defaultIfEmpty supply AppConfig().
                        Maybe.empty<RemoteConfig>()
                    }
                })
                // save the config to `inMemoryCachedRemoteConfig`
                .doOnSuccess {
                    // save the config in memory
                    inMemoryCachedRemoteConfig = it
                    // update last config fetch timestamp
                    lastFetchTimestamp = System.currentTimeMillis()

                    Timber.i("getConfig, inMemoryCachedRemoteConfig saved, abtests: ${it.abtests}, config: ${it.configurations}")
                }
                .map {
                    AppConfig(it)
                }
                .defaultIfEmpty(AppConfig())
                .doOnSuccess { isConfigReadySubject.onNext(it) }
                .toObservable()

    }

    /**
     * Only the stored config is rewritten, and with nothing stored it does nothing. The in-memory
     * copy keeps the old identity until the next fetch.
     */
    fun updateUserIdAndSignature(userId: String, userIdSignature: String) {
        Timber.i("updateUserIdAndSignature , userId: $userId")
        val savedRemoteConfig = preferencesManager.getRemoteConfig()
        val updatedRemoteConfig = savedRemoteConfig?.copy(userId = userId, userIdSignature = userIdSignature)
        if(updatedRemoteConfig != null) {
            preferencesManager.saveRemoteConfig(updatedRemoteConfig)
        }

    }

    /**
     * Without an in-memory copy this returns the subject, which emits on each later fetched or
     * default config.
     */
    fun waitUntilConfigIsFetched(): Observable<AppConfig> {
        return if (inMemoryCachedRemoteConfig != null)
            Observable.just(getInMemoryConfig())
        else
            isConfigReadySubject
    }
}

/**
 * The preferences keep the account module's copy of the config, which has the same JSON shape.
 */
private fun RemoteConfig.toStored() = StoredRemoteConfig(userId, userIdSignature,
        configurations?.mapValues { (_, e) -> StoredRemoteConfigEntry(e.value, e.minVersion, e.maxVersion) }, abtests)

/**
 * The reverse of toStored, used here only to load the fallback config after a failed fetch.
 */
private fun StoredRemoteConfig.toLocal() = RemoteConfig(userId, userIdSignature,
        configurations?.mapValues { (_, e) -> RemoteConfigEntry(e.value, e.minVersion, e.maxVersion) }, abtests)
