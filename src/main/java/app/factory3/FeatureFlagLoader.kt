/*
 * Exposes the feature flag repository's refresh as a Completable load step.
 */
package app.factory3

import featureflags.FeatureFlagsRepository
import io.reactivex.Completable

class FeatureFlagLoader(
    private val featureFlags: FeatureFlagsRepository
) {

    fun load(): Completable {
        return featureFlags.refresh()
    }
}
