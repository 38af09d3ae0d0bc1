/*
 * Translates media-session transport callbacks into calls on the playback controller. Custom
 * actions carry their arguments in the extras bundle under fixed keys. Play-from-media-id and
 * play-from-search resolve playback data asynchronously on the UI scope. The single playbackJob
 * field holds the latest pending resolution, and each new request and each onPlay cancels it, so
 * only the most recent request can start playback.
 */
package app.factory

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.playback2.PlaybackController
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.player.model.PlaybackData
import credentials.CredentialManager
import logging.CrashlyticsTree
import java.io.IOException
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class PlaybackMediaSessionCallback(
    private val playbackManager: PlaybackController,
    private val playbackDataResolver: PlaybackDataProvider,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope,
    private val credentialStorage: CredentialManager,
    private val crashlyticsTree: CrashlyticsTree,
    private val assertionsProvider: AssertionsProvider,
) : MediaSessionCompat.Callback() {

    private var playbackJob: Job? = null

    override fun onCustomAction(action: String, extras: Bundle) {
        super.onCustomAction(action, extras)
        // Action names are compared ignoring case, and an action that matches none of the branches
        // is ignored.
        when {
            "ACTION_START_PLAYBACK".equals(action, true) -> {
                val playbackData = extras.getSerializable("KEY_PLAYBACK_DATA") as PlaybackData
                playbackManager.play(playbackData)
            }
            "ACTION_SEEK_PERCENT".equals(action, true) -> {
                // getDouble returns 0.0 when the key is absent, and getInt below likewise returns
                // 0.
                val percent = extras.getDouble("KEY_SEEK_PERCENT")
                playbackManager.setPlaybackPercent(percent)
            }
            "ACTION_CHANGE_STREAM_QUALITY".equals(action, true) -> {
                val streamQualityName = extras.getString("KEY_STREAM_QUALITY")
                // Debug builds assert that the name is present, while other builds log and skip.
                // valueOf throws IllegalArgumentException for a name that matches no StreamQuality
                // constant.
                assertionsProvider.assertInDebug { streamQualityName != null }
                if (streamQualityName != null) {
                    val newQuality = StreamQuality.valueOf(streamQualityName)
                    playbackManager.changeStreamQuality(newQuality)
                } else {
                    Timber.e("Null stream quality, can't change stream quality")
                }
            }
            "ACTION_CHANGE_VOLUME".equals(action, true) -> {
                val desiredVolume = extras.getInt("KEY_VOLUME")
                playbackManager.setVolume(desiredVolume)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playbackManager.pause()
    }

    override fun onPlay() {
        super.onPlay()
        // Cancels any pending resolution so that a late result cannot replace the resumed item.
        playbackJob?.cancel()
        playbackManager.resume()
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPlayFromMediaId(mediaId, extras)
        // Records the request time in a static field on PlaybackController before resolution
        // starts.
        PlaybackController.lastMediaButtonClickTimestamp = System.currentTimeMillis()
        playbackJob?.cancel()
        playbackJob = uiScope.launch {
            val playbackData = playbackDataResolver.getPlaybackData(mediaId, extras)
            // Null data and data whose playlist has no tracks both count as failures, and they are
            // logged instead of played.
            if (
                playbackData == null ||
                playbackData.toPlaybackPlaylist().tracks.isEmpty()
            ) {
                logPlaybackFailure(mediaId, extras, playbackData)
                return@launch
            }

            playbackManager.play(playbackData)
        }
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        super.onPlayFromSearch(query, extras)

        // With no stored access token the request is dropped, and any pending job is left running.
        if (credentialStorage.getAccessToken().isEmpty()) return

        playbackJob?.cancel()
        playbackJob = uiScope.launch {
            val playbackData = playbackDataResolver.getFallbackPlaybackData(query)
            // A null result is dropped without logging, unlike the media-id path.
            playbackData?.also { playbackManager.play(it) }
        }
    }

    private fun logPlaybackFailure(mediaId: String?, extras: Bundle?, playbackData: PlaybackData?) {
        // The default message covers null data. The empty-playlist message replaces it only when
        // data exists but has no tracks. Both messages end with the media id, extras and data, and
        // each goes to Timber and, wrapped in an IOException, to the crash reporter.
        var message = "Playback data fetching failed, can't play."
        val playbackPlaylist = playbackData?.toPlaybackPlaylist()
        val isEmptyPlaylist = playbackPlaylist?.tracks?.isEmpty() == true
        if (isEmptyPlaylist) {
            message = "Empty playlist. Something went wrong or the playlist is indeed empty (e.g. empty PP)."
        }

        message = "$message, $mediaId, $extras, $playbackData"
        Timber.e(message)
        crashlyticsTree.e(IOException(message))
    }

    override fun onSeekTo(position: Long) {
        super.onSeekTo(position)
        playbackManager.seekTo(position)
    }

    override fun onSkipToNext() {
        super.onSkipToNext()
        playbackManager.skipNext()
    }

    override fun onSkipToPrevious() {
        super.onSkipToPrevious()
        playbackManager.skipPrevious()
    }

    override fun onStop() {
        super.onStop()
        playbackManager.stop()
    }
}
