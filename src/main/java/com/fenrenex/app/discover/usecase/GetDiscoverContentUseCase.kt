/*
 * Builds the discover screen's state stream by pairing the latest discover page with the latest
 * feature flags. It emits Loading first, then Content whenever either source emits, but only once
 * both sources have emitted at least once.
 */
package com.fenrenex.app.discover.usecase

import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.model.discover.DiscoverHomeResult
import com.fenrenex.app.network.FenrenexAPIService

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

class GetDiscoverContentUseCase @Inject constructor(
    private val featureFlags: FeatureFlagsRepository,
    private val apiService: FenrenexAPIService,
) : GetDiscoverContent {

    /**
     * An error from either source becomes one Error item, after which the stream completes.
     */
    override operator fun invoke(): Observable<GetDiscoverContentResult> = Observable
        .combineLatest(
            apiService.getDiscoverPage(),
            featureFlags.get(),
            accumulateResults()
        ).onErrorReturn { GetDiscoverContentResult.Error(it) }
        .startWith(GetDiscoverContentResult.Loading)

    private fun accumulateResults(): BiFunction<DiscoverHomeResult, FeatureFlags, GetDiscoverContentResult> =
        BiFunction { discover: DiscoverHomeResult, flags: FeatureFlags ->
            GetDiscoverContentResult.Content(
                discover, flags)
        }
}
