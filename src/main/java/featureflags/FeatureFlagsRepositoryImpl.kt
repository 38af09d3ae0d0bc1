/*
 * Supplies feature flags by combining the local store with the server. A read starts from what the
 * store loads: flags saved earlier are emitted as they are, while defaults trigger a server fetch
 * and are emitted themselves only if that fetch fails. Every successful fetch, from a read or a
 * refresh, saves the flags and applies their audio qualities. The store's own stream then carries
 * later saves to readers.
 */
package featureflags

import app.factory3.AudioQualityPolicy
import app.features.FeatureFlags
import app.featureflags.toFeatureFlags
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class FeatureFlagsRepositoryImpl(
    private val apiService: FeatureFlagsApi,
    private val dataSource: FeatureFlagsStore,
    private val changeSelectedQualityIfNotAvailableUseCase: AudioQualityPolicy,
    private val dispatchers: CoroutinesDispatchers
) : FeatureFlagsRepository {

    private fun flagsStream(): Observable<FeatureFlags> {
        // loadFlags runs when flagsStream() is called, that is when get() builds the chain, not
        // when it is subscribed.
        return Observable.just(dataSource.loadFlags())
            .flatMap { featureFlagsResult ->
                when (featureFlagsResult) {
                    is FlagsResult.DefaultFlagsResult -> featureFlagsResult.flags.toFlagsObservable()
                    is FlagsResult.SavedFlagsResult -> Observable.just(featureFlagsResult.flags)
                }
            }
    }

    /**
     * The save and the quality update run in doOnSuccess, before any subscriber sees the value. A
     * failed request skips both.
     */
    private fun fetchRemoteFlags(): Single<FeatureFlags> =
        apiService
            .fetchFeatureFlags()
            .map { it.toFeatureFlags() }
            .doOnSuccess { saveAndNotify(it) }

    private fun saveAndNotify(flags: FeatureFlags) {
        dataSource.saveFlags(flags)
        changeSelectedQualityIfNotAvailableUseCase.applyAvailableQualities(flags.audioQuality)
    }

    // Falls back to the given flags when fetching from the server fails
    private fun FeatureFlags.toFlagsObservable(): Observable<FeatureFlags> =
        fetchRemoteFlags()
            .onErrorReturn { this }
            .toObservable()

    /**
     * Unlike a read, a refresh has no fallback: a server or mapping error reaches the caller as a
     * Completable error.
     */
    override fun refresh(): Completable =
        fetchRemoteFlags()
            .toCompletable()

    /**
     * Switches to the IO dispatcher and suspends until the refresh completes. A failed refresh is
     * thrown here as an exception.
     */
    override suspend fun refreshSuspend() = withContext(dispatchers.IO) {
        refresh()
            .await()
    }

    /**
     * The merge lets later saves, such as those from refresh(), reach subscribers. A fetched value
     * arrives first through the store's subject and then through flagsStream, so
     * distinctUntilChanged drops the second copy when the two are equal.
     */
    override fun get(): Observable<FeatureFlags> =
        Observable
            .merge(
                flagsStream(),
                dataSource.flags
            )
            .distinctUntilChanged()
}
