/*
 * Contract for storing feature flags locally and observing each saved set.
 */
package com.fenrenex.app.featureflags.data

import io.reactivex.Observable

interface FeatureFlagsDataSource {
    fun getFlags(): Observable<FeatureFlags>
    fun load(): GetFeatureFlagsResult
    fun save(flags: FeatureFlags)
}
