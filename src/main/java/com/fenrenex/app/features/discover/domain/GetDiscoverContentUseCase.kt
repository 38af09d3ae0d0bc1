package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

/**
 * Combines the discover groups with the feature flags.
 *
 * Emits [GetDiscoverContentResult.Loading] first. Content is sent downstream only after both the
 * discover groups and the feature flags have been received, regardless of their respective order.
 * If either source fails, a [GetDiscoverContentResult.Error] is emitted instead.
 */
class GetDiscoverContentUseCase
@Inject
constructor(
        private val featureFlagsRepository: FeatureFlagsRepository,
        private val discoverGroupsRepository: DiscoverRepository
) : GetDiscoverContent {

    override fun invoke(): Observable<GetDiscoverContentResult> {
        // After both sources have emitted once, a later emission from either one emits fresh
        // Content paired with the other's latest value.
        return Observable.combineLatest(
                        discoverGroupsRepository.get(),
                        featureFlagsRepository.get(),
                        accumulateResults()
                )
                .onErrorReturn { error ->
                    GetDiscoverContentResult.Error(error)
                }
                .startWith(GetDiscoverContentResult.Loading)
    }

    private fun accumulateResults() = BiFunction<List<DiscoverGroup>, FeatureFlags, GetDiscoverContentResult> { discoverGroups, featureFlags ->
            GetDiscoverContentResult.Content(discoverGroups, featureFlags)
        }
}
