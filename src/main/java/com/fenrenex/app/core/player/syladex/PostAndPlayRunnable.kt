/*
 * Streams the player's current playback data to a new cloud queue and starts it on the Syladex
 * session, using nested RxJava subscriptions on a shared SyladexPlayer. The player is set to
 * Buffering, currentPlaybackData becomes cloud queue items, and the items are posted to the
 * backend. The backend response sets cloudQueueId and cloudQueueBaseUrl, and an access token is
 * fetched before LoadCloudQueue is sent. Each of the three failure paths logs the error, reports
 * it to analytics and returns playbackState to Idle.
 */
package com.fenrenex.app.core.player.syladex

import com.fenrenex.app.core.player.PlayerState
import com.syladex.controlapi.playbacksession.LoadCloudQueue

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Posts the current playback data to a new cloud queue and loads that queue
 * on the Syladex session, starting at the given position.
 */
class PostAndPlayRunnable(private val syladexPlayer: SyladexPlayer, private val currentPosition: Long) :
    Runnable {
    override fun run() {
        with(syladexPlayer) {

            // currentPlaybackData must be non-null when run() starts, because it is dereferenced
            // here, when building the items and again for the command.
            @Suppress("MaxLineLength")
            Timber.d("playback data being resolved ${currentPlaybackData!!.resolveMaxiPlayerTitle(context)}")
            // Buffering is emitted before any network work, and every error branch below resets
            // the state to Idle.
            playbackState = PlayerState.Buffering
            playbackState?.let { it.emit() }

            this
                .toCloudQueueItems(context, currentPlaybackData!!)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ cloudQueueItems ->
                    fenrenexAPIService.postCloudQueueContent(CloudQueueBodyRequest(cloudQueueItems))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(
                            schedulerProvider.ui()
                        )
                        .subscribe({
                            // The id is stored on the player before the token request, so the URL
                            // and the command built later refer to this queue.
                            cloudQueueId = it.id
                            // The base URL embeds the queue id, so an id of 42 gives
                            // "{baseBackendUrl}/v2/syladex/cloud_queue/42/v2.0/".
                            accountHandler.getAccessTokenObservable()
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe({ token ->

                                    cloudQueueBaseUrl =
                                        "${environment.baseBackendUrl}/v2/syladex/cloud_queue/$cloudQueueId/v2.0/"

                                    Timber.w(
                                        "Syladex tracker :  LoadCloudQueue from post and play current pos : $currentPosition"
                                    )

                                    // Playback starts at the playlist entry at currentTrackIndex,
                                    // which must be a valid index, and at currentPosition. The
                                    // token is passed with a "Bearer " prefix.
                                    sendCommand(
                                        LoadCloudQueue(
                                            sessionId,
                                            cloudQueueBaseUrl,
                                            "Bearer $token",
                                            currentPlaybackData!!.playlist[currentTrackIndex].id,
                                            currentPosition.toInt(),
                                            cloudQueueId,
                                            true,
                                            null
                                        )
                                    )

                                    // Queue creation is counted only after the load command has
                                    // been sent.
                                    analyticsTracker.trackCreatedSyladexCloudQueue()
                                }) { error ->
                                    Timber.e(
                                        error,
                                        "An error occurred while posting playback data to the " +
                                                "cloud queue ${error.message}"
                                    )

                                    // A token failure is reported under the same "Cloud Queue
                                    // Error" label as a failed post.
                                    analyticsTracker.trackError("Cloud Queue Error", error)

                                    error.printStackTrace()

                                    playbackState = PlayerState.Idle
                                    playbackState?.let { it.emit() }
                                }
                        }, {
                            Timber.e(
                                it,
                                "An error occurred while posting playback data to the " +
                                        "cloud queue ${it.message}"
                            )

                            analyticsTracker.trackError("Cloud Queue Error", it)

                            playbackState = PlayerState.Idle
                            playbackState?.let { it.emit() }
                        })
                    {
                        // The completion callback only logs, and all state changes happen in the
                        // success and error handlers.
                        Timber.d("Pos")
                    }
                }, {
                    // Covers a failure while building the items, before any request has been made.
                    it.printStackTrace()
                    Timber.e(
                        it,
                        "Problem while constructing cloud queue items. Reason: " +
                                "${it.message}"
                    )
                    analyticsTracker.trackError("Cloud Queue Error", it)
                    playbackState = PlayerState.Idle
                    playbackState?.let { it.emit() }
                }) {
                }
        }
    }
}
