/*
 * Result of loading stored flags: either the saved flags or the defaults to use.
 */
package com.fenrenex.app.common.data.featureflags.data

sealed class GetFeatureFlagsResult {
    data class Found(val flags: FeatureFlags): GetFeatureFlagsResult()
    data class NotFound(val defaultFlags: FeatureFlags): GetFeatureFlagsResult()
}
