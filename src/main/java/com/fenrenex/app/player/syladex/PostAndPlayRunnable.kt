/*
 * Runs the cloud-queue start sequence for a SyladexPlayer. It marks the player as buffering,
 * builds queue items from the player's current playback data on the io scheduler, and posts them
 * to the backend. With the returned queue id it waits for an access token, builds the queue base
 * URL and sends LoadCloudQueue for the current track at the captured position. Each stage starts
 * inside the success callback of the one before it. A failure at any stage is logged, reported to
 * analytics as a cloud-queue error and puts the player back to IDLE. The player's
 * currentPlaybackData must be non-null when run is called.
 */
package com.fenrenex.app.player.syladex

import com.fenrenex.app.player.ui.PlaybackState
import com.syladex.controlapi.playbacksession.LoadCloudQueue

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * currentPosition is captured when the runnable is created, in milliseconds, and is the start
 * position sent to the group even if the player's position changes before the queue loads.
 */
internal class PostAndPlayRunnable(private val player: SyladexPlayer, private val currentPosition : Long) : Runnable {

    override fun run() {
        // Uses the non-null assertion, so running this without current playback data throws before
        // any state changes.
        Timber.d("playback data being resolved ${player.currentPlaybackData!!.resolveMaxiPlayerTitle(player.context)}")
        // BUFFERING is posted before any network work so listeners see a loading state for the
        // whole sequence.
        player.updatePlaybackStateObservable(PlaybackState.BUFFERING)

        // Building the items also stores the playback data's type and ids in preferences, which a
        // later session resume reads back.
        player.toCloudQueueItems(player.context, player.currentPlaybackData!!)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                val request = CloudQueueBodyRequest(it)
                // The post starts inside the item callback, so it only runs once the item list has
                // been emitted.
                player.fenrenexAPIService.postCloudQueueContent(request)
                    .subscribeOn(player.schedulerProvider.io())
                    .observeOn(player.schedulerProvider.ui())
                    .subscribe({
                        // The queue id is stored before the token is requested, because the base
                        // URL and the LoadCloudQueue command both need it.
                        player.cloudQueueId = it.id
                        // Every access token this observable emits sends another LoadCloudQueue,
                        // so a stream that emits repeatedly reloads the queue each time.
                        player.accountHandler.accessTokenObservable
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { accessToken ->
                                    player.cloudQueueBaseUrl = "https://api.streaming.example/v2/syladex/cloud_queue/" + player.cloudQueueId + "/v1.0/"

                                    // The start track is read from currentTrackIndex when the
                                    // token arrives, not when the runnable was created.
                                    Timber.w("Syladex tracker :  LoadCloudQueue from post and play current pos : $currentPosition")

                                    (player.sendCommand(
                                        LoadCloudQueue(
                                            player.sessionId,
                                            player.cloudQueueBaseUrl, "Bearer $accessToken",
                                            player.currentPlaybackData!!.playlist[player.currentTrackIndex].id, currentPosition.toInt(),
                                            player.cloudQueueId,
                                            true, null
                                        )
                                    ))
                                    // Counted only after the LoadCloudQueue command has been
                                    // handed to the player.
                                    player.analyticsTracker.trackCreatedSyladexCloudQueue()
                                }, { throwable ->
                                    Timber.e(throwable, "An error occurred while posting playback data to the cloud queue ${throwable.message}")
                                    player.analyticsTracker.trackError("Cloud Queue Error", throwable)
                                    throwable.printStackTrace()
                                    // After a token failure the queue already exists on the
                                    // backend, but the player is set back to IDLE.
                                    player.updatePlaybackStateObservable(PlaybackState.IDLE)
                                })
                    },
                        {
                            Timber.e(it, "An error occurred while posting playback data to the cloud queue ${(it).message}")
                            player.analyticsTracker.trackError("Cloud Queue Error", it)
                            // A failed post leaves the player IDLE without a queue id being
                            // stored.
                            player.updatePlaybackStateObservable(PlaybackState.IDLE)
                        },
                        {
                            // Completion of the post only logs; the work is done in the success
                            // callback.
                            Timber.d("Pos")
                        })
            },
                { throwable ->
                    throwable.printStackTrace()
                    Timber.e(throwable, "Problem while constructing cloud queue items. Reason: $Unit")
                    player.analyticsTracker.trackError("Cloud Queue Error", throwable)
                    // Failure while building the items stops the sequence before anything is
                    // posted.
                    player.updatePlaybackStateObservable(PlaybackState.IDLE)
                },
                { })
    }
}
