/*
 * Keeps a stored widget state current by replacing one part of it at a time. Each public update
 * locks a shared mutex, reads the current WidgetState from the DataStore that
 * WidgetStateStore.readState returns, copies it with one field changed and writes the copy back.
 * The mutex lets only one read-modify-write run at a time.
 */
package app.widget

import android.content.Context
import androidx.datastore.core.DataStore
import com.fenrenex.feature.widget.data.WidgetState
import com.fenrenex.feature.widget.data.WidgetStateStore
import com.fenrenex.feature.widget.data.model.WidgetAdState
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState
import com.fenrenex.feature.widget.data.model.WidgetSkipState
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Singleton

@Singleton
class WidgetStateUpdater(appContext: Context) {
    private val context = appContext

    /**
     * Held across both the read and the write because they are separate DataStore calls, so an
     * update running between them could otherwise be overwritten.
     */
    private val mutex = Mutex()

    private suspend fun loadWidgetData(): WidgetState {
        // first() suspends until the current stored value arrives, then stops collecting.
        return fetchWidgetData().data.first()
    }

    private suspend fun fetchWidgetData(): DataStore<WidgetState> {
        return WidgetStateStore.readState(context)
    }

    private suspend fun applyState(state: WidgetState) {
        // The lambda ignores the value DataStore passes in and stores the copy built from the
        // earlier read.
        fetchWidgetData().updateData { state }
    }

    suspend fun updateAdState(adState: WidgetAdState) = mutex.withLock {
        val state = loadWidgetData().copy(
            adState = adState
        )
        applyState(state)
    }

    suspend fun updatePlaybackState(playbackState: WidgetPlaybackState) = mutex.withLock {
        // Only isBuffering and playPauseState are carried into a new WidgetPlaybackState.
        val state = loadWidgetData().copy(
            playbackState = WidgetPlaybackState(
                isBuffering = playbackState.isBuffering,
                playPauseState = playbackState.playPauseState
            )
        )
        applyState( state)
    }

    suspend fun updateSkipState(skipState: WidgetSkipState) = mutex.withLock {
        val state = loadWidgetData().copy(
            skipState = WidgetSkipState(
                skipPreviousEnabled = skipState.skipPreviousEnabled,
                skipNextEnabled = skipState.skipNextEnabled
            )
        )
        applyState(state)
    }

    suspend fun updateTrackMetadata(trackMetadata: WidgetTrackMetadata) = mutex.withLock {
        val state = loadWidgetData().copy(
            trackMetadata = trackMetadata
        )
        applyState(state)
    }
}
