/*
 * Emits feature flags, starting with the stored ones or, when none are stored, a network fetch
 * that falls back to the not-found defaults, then follows the data source's updates. Consecutive
 * equal values are dropped. Each successful fetch is saved and its audio quality list is passed on
 * so the selected quality can be adjusted.
 */
package com.fenrenex.app.featureflags.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class FeatureFlagsRepositoryImpl @Inject constructor(
    private val apiService: FeatureFlagsAPIService,
    private val dataSource: FeatureFlagsDataSource,
    private val changeSelectedQualityIfNotAvailable: ChangeSelectedQualityIfNotAvailable
) : FeatureFlagsRepository {

    override fun get(): Observable<FeatureFlags> {
        return Observable.merge(
            cachedFlagsOrNetwork(),
            dataSource.getFlags()
        ).distinctUntilChanged()
    }

    private fun cachedFlagsOrNetwork(): Observable<FeatureFlags> {
        // dataSource.load() runs as soon as get() builds the stream, not on subscription, because
        // just() takes an already computed value.
        return Observable.just(dataSource.load())
            .flatMap {
                when (it) {
                    is GetFeatureFlagsResult.NotFound -> onFlagsNotFound(it.defaultFlags)
                    is GetFeatureFlagsResult.Found -> Observable.just(it.flags)
                }
            }
    }

    private fun onFlagsNotFound(defaultFlags: FeatureFlags): Observable<FeatureFlags> {
        return fetchFeatureFlags()
            .onErrorReturn { defaultFlags }
            .toObservable()
    }

    private fun fetchFeatureFlags(): Single<FeatureFlags> {
        return apiService.getFeatureFlags()
            .map(FeatureFlagsResponse::toUiModel)
            .doOnSuccess { featureFlags ->
                dataSource.save(featureFlags)
                changeSelectedQualityIfNotAvailable(featureFlags.audioQuality)
            }
    }

    override fun forceUpdate(): Completable {
        // Unlike the get() path, fetch errors reach the caller here instead of being replaced by
        // defaults.
        return fetchFeatureFlags().toCompletable()
    }
}
