package featureflags

import app.features.FeatureFlags
import io.reactivex.Observable

/**
 * Where FeatureFlagsRepositoryImpl keeps the flags between fetches.
 */
interface FeatureFlagsStore {
    fun loadFlags(): FlagsResult

    fun saveFlags(flags: FeatureFlags)

    /** Each saved set of flags. */
    val flags: Observable<FeatureFlags>
}
