/*
 * Possible states of a discover content stream: a loading marker, the paired discover page and
 * feature flags, or a captured error.
 */
package com.fenrenex.app.discover.usecase

import com.fenrenex.app.featureflags.data.FeatureFlags
import com.fenrenex.app.model.discover.DiscoverHomeResult

sealed class GetDiscoverContentResult {
    object Loading : GetDiscoverContentResult()
    data class Content(
        val discoverHomeResult: DiscoverHomeResult,
        val featureFlags: FeatureFlags,
    ) : GetDiscoverContentResult()
    data class Error(val error: Throwable) : GetDiscoverContentResult()
}
