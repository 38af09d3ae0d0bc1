/*
 * Gson adapter that reads a Date from a JSON string given in one of several forms and writes it
 * back in the US default date-time format. read handles JSON null, then passes the string to
 * deserializeToDate, which returns the first parse that succeeds. Both that method and write are
 * synchronized because they share the two DateFormat instances, which are not thread-safe.
 */
package com.fenrenex.app.util

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class  AdvancedDateTypeDeserializer : TypeAdapter<Date>() {

    private val enUsFormat: DateFormat
    private val localFormat: DateFormat

    init {
        enUsFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US)
        // Takes the default locale as it is when the adapter is built; later locale changes are
        // not picked up.
        localFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT)
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Date? {
        if (`in`.peek() === JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val json = `in`.nextString()

        return deserializeToDate(json)
    }

    // Tries epoch seconds, then the local format, the US format and finally ISO 8601
    @Synchronized
    private fun deserializeToDate(json: String): Date {

        try {
            // A whole number counts as epoch seconds, e.g. "1500" becomes 1,500,000 ms. Values too
            // large saturate instead of overflowing, and non-numeric text falls through to the
            // next parser.
            val millis = TimeUnit.MILLISECONDS.convert(json.toLong(), TimeUnit.SECONDS);
            return Date(millis)
        } catch (ignored: Exception) {
        }

        try {
            return localFormat.parse(json)
        } catch (ignored: ParseException) {
        }

        try {
            return enUsFormat.parse(json)
        } catch (ignored: ParseException) {
        }

        try {
            return ISO8601Utils.parse(json, ParsePosition(0))
        } catch (e: ParseException) {
            throw JsonSyntaxException(json, e)
        }

    }

    @Throws(IOException::class)
    @Synchronized
    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(enUsFormat.format(value))
    }

}
