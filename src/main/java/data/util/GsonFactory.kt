/*
 * Builds Gson instances with ISO 8601 serializer and deserializer adapters for Date, an extra Date
 * deserializer, and dedicated deserializers for recording works and their parts. The ISO
 * deserializer is created lazily, once per factory, and then reused, while the serializer wrapper
 * is rebuilt on every access. ISO parse failures surface as DateParseException carrying the offset
 * where parsing stopped.
 */
package data.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.fenrenex.core.util.DateParseException
import com.fenrenex.data.serializer.AdvancedDateTypeDeserializer
import com.fenrenex.data.serializer.ApiRecordingWorkDeserializer
import com.fenrenex.data.serializer.ApiRecordingWorkPartDeserializer
import com.fenrenex.models.api.recording.ApiRecordingWork
import com.fenrenex.models.api.recording.ApiRecordingWorkPart
import com.google.gson.internal.bind.util.ISO8601Utils as IsoDateFormat
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

open class GsonFactory {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
     * deserializer.
     */
    private val lazyDateDeserializer = lazy { createDateDeserializer() }
    private val dateDeserializer: JsonDeserializer<Date>
        get() = lazyDateDeserializer.value

    /**
     * This is a getter with no backing field, so each read creates a new serializer wrapper.
     */
    private val dateSerializer: JsonSerializer<Date>
        get() = JsonSerializer { date, type, context -> serializeDate(date, type, context) }

    private fun createDateDeserializer() =
        JsonDeserializer<Date> { json, type, context -> deserializeDate(json, type, context) }

    private fun deserializeDate(json: JsonElement?, type: Type, context: JsonDeserializationContext): Date? {
        try {
            // A null element yields null. Otherwise the element's string is parsed from offset 0.
            return json?.let { IsoDateFormat.parse(it.asString, ParsePosition(0)) }
        } catch (exception: ParseException) {
            // The localized message can be null, so "N/A" stands in for it; errorOffset keeps the
            // position in the string where parsing failed.
            throw DateParseException(exception.localizedMessage ?: "N/A", exception.errorOffset)
        }
    }

    private fun serializeDate(date: Date?, type: Type, context: JsonSerializationContext): JsonElement? {
        // A null date serializes as null, and any other date becomes a string primitive in ISO
        // 8601 form.
        return date?.let { JsonPrimitive(IsoDateFormat.format(it)) }
    }

    /**
     * Each call builds a new Gson. All three Date adapters are registered for the same Date type.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, dateSerializer)
            .registerTypeAdapter(Date::class.java, dateDeserializer)
            .registerTypeAdapter(Date::class.java, AdvancedDateTypeDeserializer())
            .registerTypeAdapter(ApiRecordingWork::class.java, ApiRecordingWorkDeserializer())
            .registerTypeAdapter(ApiRecordingWorkPart::class.java, ApiRecordingWorkPartDeserializer())
            .create()
    }
}
