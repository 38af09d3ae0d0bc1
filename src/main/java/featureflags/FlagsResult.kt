package featureflags

import app.features.FeatureFlags

/**
 * The stored flags, or the defaults while none have been saved yet.
 */
sealed class FlagsResult {
    abstract val flags: FeatureFlags

    data class SavedFlagsResult(override val flags: FeatureFlags) : FlagsResult()

    data class DefaultFlagsResult(override val flags: FeatureFlags) : FlagsResult()
}
