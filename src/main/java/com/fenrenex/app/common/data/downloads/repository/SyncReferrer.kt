package com.fenrenex.app.common.data.downloads.repository

// Used for tracking analyticsEvent with correct trigger for source triggering sync
enum class SyncReferrer(val analyticsTriggerName: String) {
    /**
     * The emitted string is analyticsTriggerName, not the enum constant name.
     */
    ChangeQuality("ChangedAudioQuality"),
    DownloadedTracks("EnabledOfflineTracks"),
    FeatureFlags("ChangedFeatureFlags")
}
