/*
 * Contract exposing feature flags as a stream and forcing their refresh.
 */
package com.fenrenex.app.common.data.featureflags.data

import io.reactivex.Completable
import io.reactivex.Observable

interface FeatureFlagsRepository {
    fun get(): Observable<FeatureFlags>
    fun forceUpdate(): Completable
}
