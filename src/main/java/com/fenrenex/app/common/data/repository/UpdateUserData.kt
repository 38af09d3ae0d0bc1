/*
 * Exposes one callable step that refreshes user-related data by forcing the feature flags
 * repository to update, returned as a Completable.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository

import io.reactivex.Completable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateUserData @Inject constructor(
    private val featureFlags: FeatureFlagsRepository,
) {
    operator fun invoke(): Completable {
        return featureFlags.forceUpdate()
    }
}
