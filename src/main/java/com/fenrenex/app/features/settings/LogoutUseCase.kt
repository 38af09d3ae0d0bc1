/*
 * Signs the user out by running a fixed sequence of clean-up steps in a UI-scoped coroutine.
 * Playback is stopped, credentials and user data are cleared, cached playback files and the
 * subscription receipt are removed, and the external sign-out runs. Only after all of that is the
 * view switched to its empty state and the logout reported to analytics.
 */
package com.fenrenex.app.features.settings

import app.storage2.PlaybackStorage
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.core.coroutines.CoroutinesModule
import credentials.CredentialManager
import app.tracklist.download.TracklistDownloadMarker
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.StopAllPlaybackUseCase
import app.inject.factory.ActionRunnable
import app.analytics2.SegmentAnalyticsTracker
import user.ClearUserUseCase

class LogoutUseCase @Inject constructor(
    private val credentialStorage: CredentialManager,
    private val preferencesManager: PreferencesManager,
    private val playbackDataCacheRepository: PlaybackStorage,
    private val analyticsTracker: SegmentAnalyticsTracker,
    private val deleteAllDownloadsUseCase: TracklistDownloadMarker,
    private val logoutFromGoogleUseCase: ActionRunnable,
    private val clearUserUseCase: ClearUserUseCase,
    private val stopAllPlaybackUseCase: StopAllPlaybackUseCase,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope
) {

    fun logout(view: SettingsPresenter.SettingsView) {
        // logout returns at once, and the steps run in order inside the launched coroutine. If one
        // step throws, every step after it is skipped, including the view update.
        uiScope.launch {
            // Playback is stopped before its cached files are deleted further down.
            stopAllPlaybackUseCase.execute()
            deleteAllDownloadsUseCase.markAsDownloaded()
            credentialStorage.setAccessToken(null)
            credentialStorage.setEmail(null)
            clearUserUseCase.execute()
            playbackDataCacheRepository.deletePlaybackFiles()
            preferencesManager.removeSubscriptionReceipt()
            logoutFromGoogleUseCase.run()
            view.showEmptyState()
            analyticsTracker.onLogout()
        }
    }
}
