/*
 * Maps mood-screen UI events to analytics calls, one call per handled event type. Any other event
 * type is ignored, because the when is used as a statement and needs no else branch. A mood
 * selection is reported as a play press, with context data built from the selected mood.
 */
package com.fenrenex.app.features.moods.presentation

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.player.model.PlaybackContext
import com.fenrenex.app.features.moods.MoodScreenContract
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.InAppMessageClosed
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.InAppMessageShown
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.MoodSelected
import com.fenrenex.app.features.moods.MoodScreenContract.UiEvent.ViewBecameVisible
import javax.inject.Inject

/**
 * Screen name passed with every tracking call here that takes one.
 */
internal const val MOOD_SCREEN_NAME = "Mood"

class TrackMoodsScreen @Inject constructor(
    private val analyticsTracker: BaseAnalyticsTracker
) {
    /**
     * MoodViewModel.bind calls this for every UI event.
     */
    operator fun invoke(trackableEvent: MoodScreenContract.UiEvent) {
        when (trackableEvent) {
            is MoodSelected ->
                PlaybackContext.fromMood(
                    uuid = trackableEvent.mood.id,
                    moodName = trackableEvent.mood.name,
                    url = "urlNotNeeded"
                ).contextAnalyticsData
                    .run {
                        // contextData is the analytics data of a PlaybackContext built from the
                        // selected mood's id and name.
                        analyticsTracker.trackPlayPressed(
                            source = "MoodSelector",
                            contextData = this,
                            screenName = MOOD_SCREEN_NAME
                        )
                    }
            is ViewBecameVisible ->
                analyticsTracker.trackMoodsPageVisited()
            is InAppMessageShown ->
                analyticsTracker.trackInAppOnbaordingMessageShown(MOOD_SCREEN_NAME)
            is InAppMessageClosed ->
                analyticsTracker.trackInAppOnboardingMessageClosed(MOOD_SCREEN_NAME)
        }
    }
}
