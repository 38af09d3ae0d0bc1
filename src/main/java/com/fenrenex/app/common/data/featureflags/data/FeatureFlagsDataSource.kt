/*
 * Contract for flag storage: save stores flags, load returns a result synchronously, and getFlags
 * emits flags over time.
 */
package com.fenrenex.app.common.data.featureflags.data

import io.reactivex.Observable

interface FeatureFlagsDataSource {

    fun getFlags(): Observable<FeatureFlags>

    fun load(): GetFeatureFlagsResult

    fun save(flags: FeatureFlags)
}
