/*
 * Persists WidgetState for Glance as JSON in one DataStore file. Both getDataStore and getLocation
 * ignore fileKey, so every widget instance reads and writes the same file and state. Reads decode
 * the file bytes as UTF-8 JSON, and writes encode the whole state back, replacing the file's
 * content.
 */
package com.fenrenex.feature.widget.data

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object WidgetStateStore : GlanceStateDefinition<WidgetState> {

    private const val WIDGET_STATE_DATASTORE_FILENAME = "widgetState"

    /**
     * The delegate keeps a single DataStore per process for this file, which DataStore requires so
     * that two instances never write the same file.
     */
    private val Context.datastore by dataStore<WidgetState>(
        fileName = WIDGET_STATE_DATASTORE_FILENAME,
        serializer = WidgetStateFileSerializer,
    )

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetState> = context.datastore

    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile(WIDGET_STATE_DATASTORE_FILENAME)

    private object WidgetStateFileSerializer : Serializer<WidgetState> {
        // Returned when the file does not exist yet.
        override val defaultValue: WidgetState = WidgetState.getDefault()

        override suspend fun readFrom(input: InputStream): WidgetState {
            val content = input.readBytes().decodeToString()
            return try {
                Json.decodeFromString(
                    deserializer = WidgetState.serializer(),
                    string = content,
                )
            } catch (readingFailure: SerializationException) {
                // No corruption handler is set on the store, so this exception reaches whoever
                // reads the data instead of resetting it.
                throw CorruptionException("Could not read data: ${readingFailure.message}")
            }
        }

        override suspend fun writeTo(t: WidgetState, output: OutputStream) {
            output.use {
                it.write(
                    Json.encodeToString(
                        serializer = WidgetState.serializer(),
                        value = t,
                    ).encodeToByteArray()
                )
            }
        }
    }

    /**
     * The key passed here is not used by getDataStore, so this returns the same shared store as
     * every other caller.
     */
    suspend fun readState(context: Context): DataStore<WidgetState> = getDataStore(context, WIDGET_STATE_DATASTORE_FILENAME)
}
