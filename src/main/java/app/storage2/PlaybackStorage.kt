/*
 * Stores the current playback data and player position as two JSON files, using the injected
 * reader and writer with defaultJson. Reads return null for a missing or unreadable file. Write
 * errors are logged to Crashlytics and swallowed, so callers never get an exception from a failed
 * read or write. savePlayback places the data write between two position writes.
 */
package app.storage2

import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.defaultJson
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import filestore.JsonFileReader
import filestore.JsonFileWriter
import logging.CrashlyticsTree
import java.io.File
import javax.inject.Named
import kotlinx.coroutines.withContext

class PlaybackStorage(
    @Named("playbackDataFile") private val playbackDataFile: File,
    @Named("positionFile") private val positionFile: File,
    private val readJsonFileUseCase: JsonFileReader,
    private val writeJsonFileUseCase: JsonFileWriter,
    private val dispatchers: CoroutinesDispatchers,
    private val crashlyticsTree: CrashlyticsTree
) {

    /**
     * Runs on the IO dispatcher; runCatching swallows any exception, and one thrown by the first
     * delete skips the second.
     */
    suspend fun deletePlaybackFiles() {
        withContext(dispatchers.IO) {
            runCatching {
                playbackDataFile.delete()
                positionFile.delete()
            }
        }
    }

    /**
     * A missing file returns null without logging, so only an actual read or parse error is
     * reported.
     */
    suspend fun readPlaybackData(): PlaybackData? {
        if (!playbackDataFile.exists()) {
            return null
        }

        return try {
            readJsonFileUseCase.readJson(playbackDataFile, PlaybackData::class, defaultJson)
        } catch (e: Exception) {
            e.printStackTrace()
            logReadFailure(playbackDataFile, e)
            null
        }
    }

    suspend fun readPosition(): PlayerPosition? {
        if (!positionFile.exists()) {
            return null
        }

        return try {
            readJsonFileUseCase.readJson(positionFile, PlayerPosition::class, defaultJson)
        } catch (e: Exception) {
            logReadFailure(positionFile, e)
            null
        }
    }

    private suspend fun writePlaybackData(data: PlaybackData) {
        try {
            writeJsonFileUseCase.writeJson(playbackDataFile, data, PlaybackData::class, defaultJson)
        } catch (e: Exception) {
            logWriteFailure(playbackDataFile, e)
        }
    }

    /**
     * Each write logs and swallows its own error, so all three steps always run, and the final
     * position is written even if the data write failed; the final position takes its track from
     * data.trackIndex.
     */
    suspend fun savePlayback(data: PlaybackData) {
        // We need to write to disk in a total of 3 steps.

        // First we clear the position so that the track index is reset to 0.
        writePosition(PlayerPosition(0, 0))

        // Save the new PlaybackData on disk
        writePlaybackData(data)

        // Finally, save the new position
        writePosition(PlayerPosition(0, data.trackIndex))
    }

    suspend fun writePosition(position: PlayerPosition) {
        try {
            writeJsonFileUseCase.writeJson(positionFile, position, PlayerPosition::class, defaultJson)
        } catch (e: Exception) {
            logWriteFailure(positionFile, e)
        }
    }

    /**
     * Both log helpers put the file path in the message, so failures on the two files can be told
     * apart in reports.
     */
    private fun logReadFailure(file: File, e: Throwable) {
        crashlyticsTree.e(e, "failed to read file at path: $file")
    }

    private fun logWriteFailure(file: File, e: Throwable) {
        crashlyticsTree.e(e, "failed to write file at path: $file")
    }
}
