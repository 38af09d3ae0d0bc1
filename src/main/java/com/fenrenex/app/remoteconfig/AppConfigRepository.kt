/*
 * Fetches remote configuration from the API and falls back to the persisted copy, or to defaults,
 * on error. getConfig makes at most one network call per 30 seconds unless forced; otherwise it
 * answers from the companion's in-memory copy. A fetched or cached result is stored in memory.
 * Every subscribed fetch, defaults included, is emitted on a BehaviorSubject for
 * waitUntilConfigIsFetched callers.
 */
package com.fenrenex.app.remoteconfig

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Recomputed on each read, so it follows the latest in-memory config; with none, it gives the
 * 14-day default.
 */
val TRIAL_OPT_OUT_DAYS: Long
    get() = AppConfigRepository.getInMemoryConfig().subscriptionTrialOptOutDays.value.toLong()

@Singleton
class AppConfigRepository @Inject constructor(private val fenrenexAPIService: FenrenexAPIService,
                                              private val preferencesManager: PreferencesManager,
                                              private val schedulerProvider: BaseSchedulerProvider,
                                              private val analyticsTracker: BaseAnalyticsTracker
) {
    companion object {
        /**
         * Written by getConfig when a config is obtained; the default-config path leaves it
         * untouched.
         */
        var inMemoryCachedRemoteConfig: RemoteConfig? = null

        fun getInMemoryConfig() = AppConfig(inMemoryCachedRemoteConfig)

    }
    // Zero at start, so the first getConfig call passes the interval check.
    private var lastFetchTimestamp: Long = 0
    private val isConfigReadySubject = BehaviorSubject.create<AppConfig>()
    private val MIN_FETCH_CALLS_INTERVAL = 30*1000

    fun setBranch(abTestsBranch: String?) { preferencesManager.saveAbtestsBranch(abTestsBranch) }
    fun getBranch() = preferencesManager.getAbTestsBranch()

    fun getConfig(forceFetch: Boolean = false): Observable<AppConfig> {
        val currentTimeStamp = System.currentTimeMillis()

        // Example: a last fetch at 100000 ms and a current time of 120000 ms differ by 20000,
        // which is under 30000, so without forceFetch the in-memory copy is returned.
        if (forceFetch || currentTimeStamp-lastFetchTimestamp >= MIN_FETCH_CALLS_INTERVAL) {
            val cachedRemoteConfig = preferencesManager.getRemoteConfig()
            val userId = cachedRemoteConfig?.userId
            val userIdSignature = cachedRemoteConfig?.userIdSignature

            Timber.d("getConfig, going to fetch with userId: ${userId}")

            // Nothing runs until subscribed, and the request runs on the io scheduler.
            return fenrenexAPIService.getConfig(userId, userIdSignature, getBranch())
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess { remoteConfig ->
                    preferencesManager.saveRemoteConfig(remoteConfig)
                }
                .onErrorResumeNext(Function<Throwable, MaybeSource<out RemoteConfig>> { error ->
                    val cachedConfig = preferencesManager.getRemoteConfig()

                    if (cachedConfig != null) {
                        analyticsTracker.trackError("FetchingRemoteConfigError. using cachedConfig", error)
                        Maybe.just(cachedConfig)
                    } else {
                        analyticsTracker.trackError("FetchingRemoteConfigError. using default config", error)
                        // An empty result skips the saves and the map below, so defaultIfEmpty
                        // supplies an all-default AppConfig.
                        Maybe.empty<RemoteConfig>()
                    }
                })
                .doOnSuccess { remoteConfig ->
                    inMemoryCachedRemoteConfig = remoteConfig
                    // Not reached on the default path, so after a failure with no cache the next
                    // call fetches again.
                    lastFetchTimestamp = System.currentTimeMillis()

                    Timber.i("getConfig, inMemoryCachedRemoteConfig saved, abtests: ${remoteConfig.abtests}, config: ${remoteConfig.configurations}")
                }
                .map { remoteConfig -> AppConfig(remoteConfig) }
                .defaultIfEmpty(AppConfig())
                .doOnSuccess { appConfig ->
                    isConfigReadySubject.onNext(appConfig)
                }.toObservable()

        } else {
            Timber.i("getConfig, last call was less than 30 sec. using inMemoryCachedRemoteConfig")
            // This path does not emit on isConfigReadySubject.
            return Observable.just(getInMemoryConfig())
        }
    }

    fun updateUserIdAndSignature(userId: String, userIdSignature: String) {
        Timber.i("updateUserIdAndSignature , userId: $userId")

        // With no persisted config, nothing is saved. The in-memory copy keeps its earlier user id
        // until the next fetch.
        preferencesManager.getRemoteConfig()?.copy(userId = userId, userIdSignature = userIdSignature)?.let {
            preferencesManager.saveRemoteConfig(it)
        }
    }

    fun waitUntilConfigIsFetched(): Observable<AppConfig> {
        return when {
            // Otherwise the subject replays the last emitted config, which may be the defaults, or
            // waits for the next fetch.
            inMemoryCachedRemoteConfig != null -> Observable.just(getInMemoryConfig())
            else -> isConfigReadySubject
        }
    }
}
