/*
 * Converts between JSON strings and Dates as a Gson TypeAdapter. read passes each non-null string
 * to parseDate, which tries whole-number epoch seconds, then three DateFormat fields, then ISO
 * 8601, and throws JsonSyntaxException only when every attempt fails. write emits the US medium
 * date-time format. The DateFormat fields are shared mutable state and are not thread-safe, so
 * parsing and formatting are both synchronized on the adapter instance.
 */
package com.fenrenex.data.serializer

import com.google.gson.TypeAdapter
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.internal.bind.util.ISO8601Utils as IsoDateFormat
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class AdvancedDateTypeDeserializer @Inject constructor() : TypeAdapter<Date>() {

  /**
   * Fixed to the US locale, so written output does not depend on the device locale.
   */
  private val usDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US)
  /**
   * Uses the device's default locale, so the strings it accepts differ between devices; parseDate
   * tries it before the US format.
   */
  private val defaultDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
  private val customDateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH)

  // Tries epoch seconds first, then the known date formats, finally ISO 8601
  @Synchronized
  private fun parseDate(dateString: String) = try {
    // For example, "60" is read as 60 seconds and becomes Date(60000); any non-numeric string
    // throws NumberFormatException and falls through to the format chain.
    val epoch = dateString.toLong()
    Date(TimeUnit.MILLISECONDS.convert(epoch, TimeUnit.SECONDS))
  } catch (e: Exception) {
    // Each helper returns null on ParseException, so the elvis chain moves on to the next one;
    // only parseIso8601 can end the chain with an exception.
    parseWithDefaultFormat(dateString) ?: parseWithUsFormat(dateString) ?: parseWithCustomFormat(dateString)
      ?: parseIso8601(dateString)
  }

  private fun parseWithCustomFormat(dateString: String) = try {
    customDateFormat.parse(dateString)
  } catch (e: ParseException) {
    null
  }

  /**
   * If ISO 8601 parsing fails, the raw string is wrapped in a JsonSyntaxException, which Gson
   * passes up to the caller.
   */
  private fun parseIso8601(dateString: String) = try {
    IsoDateFormat.parse(dateString, ParsePosition(0))!!
  } catch (e: ParseException) {
    throw JsonSyntaxException(dateString, e)
  }

  private fun parseWithDefaultFormat(dateString: String) = try {
    defaultDateFormat.parse(dateString)
  } catch (e: ParseException) {
    null
  }

  private fun parseWithUsFormat(dateString: String) = try {
    usDateFormat.parse(dateString)
  } catch (e: ParseException) {
    null
  }

  override fun read(reader: JsonReader): Date? {
    // A JSON null has to be consumed with nextNull before returning, or the reader stays on that
    // token.
    if (reader.peek() === JsonToken.NULL) {
      reader.nextNull()
      return null
    }

    val dateString = reader.nextString()
    return parseDate(dateString)
  }

  @Synchronized
  fun writeDate(writer: JsonWriter, value: Date?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // The US format written here is one of the formats that read accepts.
    writer.value(usDateFormat.format(value))
  }

  override fun write(writer: JsonWriter, date: Date?) {
    writeDate(writer, date)
  }
}
