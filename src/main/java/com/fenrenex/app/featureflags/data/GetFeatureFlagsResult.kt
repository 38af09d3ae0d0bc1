/*
 * Tells whether stored flags were found, or carries defaults to use instead.
 */
package com.fenrenex.app.featureflags.data

sealed class GetFeatureFlagsResult {

    data class Found(val flags: FeatureFlags) : GetFeatureFlagsResult()

    data class NotFound(val defaultFlags: FeatureFlags) : GetFeatureFlagsResult()
}
