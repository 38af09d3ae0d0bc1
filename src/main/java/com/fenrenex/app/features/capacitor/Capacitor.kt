/*
 * Keeps a stored on/off flag for the capacitor feature and runs code only when that flag is on.
 * initialize copies the first remote config value into preferences unless the companion override
 * is set. isActivated and ifActivatedExecute read only the stored preference, so they return the
 * last saved value until that copy arrives. destroy disposes the pending subscription.
 */
package com.fenrenex.app.features.capacitor

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.remoteconfig.AppConfigRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Capacitor @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val appConfigRepository: AppConfigRepository,
    private val schedulerProvider: BaseSchedulerProvider
) {

    private val subscriptions = CompositeDisposable()

    fun initialize() {
        // With the override on, nothing is written, so whatever value is already stored stays in
        // effect.
        if (useToggleInSettingsInsteadOfRemoteConfig) return
        synchronizeWithRemoteConfig()
    }

    private fun synchronizeWithRemoteConfig() {
        val subscription = appConfigRepository.getConfig()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .take(1)
            .subscribe { config -> preferencesManager.saveCapacitorFeatureActivated(config.isCapacitorActivated.value) }

        subscriptions.add(subscription)
    }

    fun isActivated(): Boolean = preferencesManager.isCapacitorFeatureActivated()

    fun ifActivatedExecute(toExecute: () -> Unit) {
        if (isActivated()) toExecute()
    }

    fun destroy() {
        subscriptions.dispose()
    }

    companion object {
        /**
         * This is a global mutable switch, and it only matters if it is set before initialize
         * runs.
         */
        var useToggleInSettingsInsteadOfRemoteConfig = false
    }
}
