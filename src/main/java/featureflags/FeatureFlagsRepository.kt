package featureflags

import app.features.FeatureFlags
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The feature flags: the saved ones first, fetched from the server when none are saved yet.
 */
interface FeatureFlagsRepository {
    fun refresh(): Completable

    suspend fun refreshSuspend()

    fun get(): Observable<FeatureFlags>
}
