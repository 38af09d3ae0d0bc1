/*
 * Plays one video through the YouTube Android Player API. When playVideo is called, it initializes
 * the player view with the API key from apiKeysProvider. On success, the player is configured,
 * given the default style and loaded at the video's start timestamp. On failure, the error dialog
 * is shown and the failure is passed to the presenter.
 */
package com.fenrenex.app.features.capacitor.presentation.android.video.youtube

import android.os.Bundle
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.fenrenex.app.R
import app.injection.BaseVideoPlayerActivity
import app.injection.VideoInformation
import youtube.InitializationResult

/**
 * This activity serves as a wrapper for YouTube Android Player API video playback
 * of the [VideoInformation] passed to [playVideo].
 *
 * The activity is finished as soon as the player leaves fullscreen.
 */
class YouTubePlayerActivity : BaseVideoPlayerActivity() {

    // Releases the player and closes the activity once fullscreen is left.
    fun YouTubePlayer.configurePlayer() {
        setFullscreen(true)
        setShowFullscreenButton(true)
        setOnFullscreenListener { isFullscreen ->
            if (!isFullscreen) {
                release()
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // playVideo looks up R.id.youtube_player in this layout, so this content view must be set
        // before that lookup.
        setContentView(R.layout.activity_base)
    }

    override fun playVideo(videoInformation: VideoInformation) {
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player)
        youTubePlayerView.initialize(apiKeysProvider.youTubeApiKey, object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
                player.configurePlayer()
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
                // The timestamp is multiplied by 1000 to get milliseconds, so 90 becomes 90000,
                // and a null timestamp starts at 0.
                player.loadVideo(videoInformation.videoHash, (videoInformation.startTimestamp ?: 0) * 1000)
            }

            override fun onInitializationFailure(provider: YouTubePlayer.Provider, error: InitializationResult) {
                // The dialog appears first, and the failure is then reported with a message built
                // from the result's name and its user-recoverable flag.
                error.getErrorDialog(this@YouTubePlayerActivity, 123).show()
                val errorMessage = "Init Result: ${error.name}\nIs user recoverable: ${error.isUserRecoverableError}\n"
                presenter.reportLoadFailure(
                    videoInformation,
                    IllegalStateException("YouTube onInitializationFailure: $errorMessage"),
                )
            }
        })
    }
}
