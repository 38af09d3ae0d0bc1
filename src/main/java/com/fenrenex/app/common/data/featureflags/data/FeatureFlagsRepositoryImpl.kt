/*
 * Supplies feature flags by merging a cached-or-fetched starting value with the data source's own
 * flag stream, dropping consecutive equal values. When nothing is cached, it fetches from the API,
 * saves the result, adjusts the selected audio quality, and falls back to the defaults if the
 * fetch fails. forceUpdate runs the same fetch-and-save path but emits no flags.
 */
package com.fenrenex.app.common.data.featureflags.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class FeatureFlagsRepositoryImpl @Inject constructor(
    private val apiService: FeatureFlagsAPIService,
    private val dataSource: FeatureFlagsDataSource,
    private val changeSelectedQualityIfNotAvailable: ChangeSelectedQualityIfNotAvailable
) : FeatureFlagsRepository {

    /**
     * It's guaranteed that this method will always emit atleast once.
     * */
    override fun get(): Observable<FeatureFlags> =
        Observable.merge(cachedFlagsOrNetwork(), dataSource.getFlags())
            .distinctUntilChanged()

    /**
     * dataSource.load() runs when this method is called, not on subscription, because
     * Observable.just receives an already computed value.
     */
    private fun cachedFlagsOrNetwork() =
        Observable.just(dataSource.load())
            .flatMap { flagsResult ->
                when (flagsResult) {
                    is GetFeatureFlagsResult.NotFound -> onFlagsNotFound(flagsResult.defaultFlags)
                    is GetFeatureFlagsResult.Found -> Observable.just(flagsResult.flags)
                }
            }

    private fun onFlagsNotFound(defaultFlags: FeatureFlags): Observable<FeatureFlags> =
        fetchFeatureFlags()
            .onErrorReturn { //If fetching fails - emit default values instead of failing.
                defaultFlags
            }
            .toObservable()

    private fun fetchFeatureFlags(): Single<FeatureFlags> =
        apiService.getFeatureFlags()
            .map { it.toUiModel() }
            .doOnSuccess { flags ->
                dataSource.save(flags)
                changeSelectedQualityIfNotAvailable(flags.audioQuality)
            }

    override fun forceUpdate(): Completable =
        fetchFeatureFlags().toCompletable()
}
