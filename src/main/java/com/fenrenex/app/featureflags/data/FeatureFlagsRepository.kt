/*
 * Contract for observing feature flags and for forcing a refresh that signals when it completes.
 */
package com.fenrenex.app.featureflags.data

import io.reactivex.Completable
import io.reactivex.Observable

interface FeatureFlagsRepository {

    fun get(): Observable<FeatureFlags>

    fun forceUpdate(): Completable
}
