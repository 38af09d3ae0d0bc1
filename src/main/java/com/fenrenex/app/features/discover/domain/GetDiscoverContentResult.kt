/*
 * The states a discover load goes through: Loading, Content pairing the discover groups with the
 * feature flags, or Error carrying the failure.
 */
package com.fenrenex.app.features.discover.domain

import com.fenrenex.app.common.data.featureflags.data.FeatureFlags

sealed class GetDiscoverContentResult {
    object Loading : GetDiscoverContentResult()
    data class Content(
        val dicoverGroups: List<DiscoverGroup>,
        val featureFlags: FeatureFlags
    ) : GetDiscoverContentResult()

    data class Error(val error: Throwable) : GetDiscoverContentResult()
}
