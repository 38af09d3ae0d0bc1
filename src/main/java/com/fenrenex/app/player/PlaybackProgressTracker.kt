/*
 * Polls a Player every 500 ms while it is playing, counts seconds of playback that advanced
 * normally, and reports them to the analytics tracker in batches. startTrackingProgress starts the
 * poll on the computation scheduler and handles each tick on the UI scheduler, where it snapshots
 * the player's track, quality, audio source and context into fields that
 * trackUpdatePlaybackDuration later reads. A batch is sent once SECONDS_PER_BATCH seconds
 * accumulate, or early when the track, quality or audio source changes. stopTrackingProgress ends
 * the poll.
 */
package com.fenrenex.app.player

import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit.MILLISECONDS

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaybackProgressTracker @Inject constructor(private val analyticsTracker: BaseAnalyticsTracker,
                                                  private val schedulerProvider: BaseSchedulerProvider) {

    private var trackingSubscription: Disposable? = null

    private var contextAnalyticsData: ContextAnalyticsData? = null
    private var currentTrack: PlaybackTrack? = null
    private var currentTrackIndex = 0
    private var currentQuality: StreamQuality? = null
    private var currentAudioSource: AudioSource? = null
    private var currentPlayer: String? = null

    private lateinit var lastIpCountry: String
    private var lastPositionInSeconds: Long = 0
    private var playbackTimeSinceLastSent: Long = 0

    fun startTrackingProgress(player: Player, lastIpCountry: String) {
        // Any earlier poll is disposed first so only one subscription updates these fields.
        trackingSubscription?.dispose()
        trackingSubscription = Flowable
                .interval(500, MILLISECONDS, schedulerProvider.computation())
                .onBackpressureDrop()
                .observeOn(schedulerProvider.ui())
                .map { player.currentPlaybackPosition }
                .filter { player.currentPlaybackState() == PlaybackState.PLAYING }
                .subscribe { playbackPositionInMillis ->
                    if (currentTrack != player.currentTrack ||
                            currentQuality != player.currentStreamQuality ||
                            currentAudioSource != player.currentAudioSource) {
                        this.lastIpCountry = lastIpCountry
                        trackUpdatePlaybackDuration()
                    }

                    currentTrack = player.currentTrack
                    contextAnalyticsData = player.currentPlaybackData?.contextAnalyticsData
                    currentTrackIndex = player.currentTrackIndex
                    currentQuality = player.currentStreamQuality
                    currentAudioSource = player.currentAudioSource
                    currentPlayer = player.getPlayerType()

                    val playbackPositionInSeconds = MILLISECONDS.toSeconds(playbackPositionInMillis)
                    // Only a step of exactly one second counts: positions 4, 4, 5 add one second,
                    // while a seek from 4 to 30 or back to 2 adds nothing and just moves the
                    // baseline.
                    if (playbackPositionInSeconds == lastPositionInSeconds + 1) {
                        playbackTimeSinceLastSent += 1
                        maybeTrackPlaybackProgressEvent()
                    }
                    lastPositionInSeconds = playbackPositionInSeconds
                }
    }

    fun stopTrackingProgress() {
        trackingSubscription?.dispose()
    }

    /**
     * Track the player activity regularly and not one event per second
     */
    private fun maybeTrackPlaybackProgressEvent() {
        // For example, ten counted seconds reach the batch size of 10 and trigger a send.
        if (playbackTimeSinceLastSent >= SECONDS_PER_BATCH) {
            trackUpdatePlaybackDuration()
        }
    }

    private fun trackUpdatePlaybackDuration() {
        // On this early return the counter is kept, so its seconds join the next attempt.
        if (currentTrack == null ||
                contextAnalyticsData == null ||
                currentQuality == null ||
                currentAudioSource == null ||
                playbackTimeSinceLastSent <= 0) {
            return   // when we miss some data don't send any events
        }

        analyticsTracker.trackUpdatePlaybackDuration(contextAnalyticsData!!, playbackTimeSinceLastSent,
                currentTrack!!.id, currentTrackIndex, currentQuality!!, currentAudioSource!!, currentPlayer!!, lastIpCountry)
        playbackTimeSinceLastSent = 0

    }

    companion object {
        const val SECONDS_PER_BATCH = 10
    }
}
