/*
 * Formats text for display: composer name lists, artist-function labels, mm:ss durations and
 * whole-stream reads, plus an email-matching pattern. Function labels come from a shared companion
 * map. printFunctions refills that map from string resources on each call, then adds capitalized
 * fallbacks for unknown keys, so the map persists and grows across calls.
 */
package com.fenrenex.app.core.utils

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.Person
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.Scanner
import java.util.regex.Pattern

class StringUtil {
    companion object {
        /**
         * Matches a local part of 1 to 256 allowed characters, an @, then a domain label and one
         * or more dot-separated labels, each starting with a letter or digit.
         */
        val EMAIL_ADDRESS = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
        )

        private var artistFunctions: MutableMap<String, String> = HashMap()

        private fun getComposerName(composer: Person): String {
            return composer.forename + " " + composer.surname
        }

        /**
         * Joins "forename surname" pairs with ", " and no trailing separator; an empty list gives
         * an empty string.
         */
        fun getComposerNames(composers: List<Person>): String {
            val builder = StringBuilder()
            val iterator = composers.iterator()
            while (iterator.hasNext()) {
                val composer = iterator.next()
                if (iterator.hasNext()) {
                    builder.append(getComposerName(composer) + ", ")
                } else {
                    builder.append(getComposerName(composer))
                }
            }
            return builder.toString()
        }

        fun printFunctions(functions: List<String>, context: Context): String {
            constructFunctionsMap(context)
            appendMissingFunctions(functions)
            // After appending, every input key is in the map, so intersect keeps each distinct
            // function once, in input order, and maps it to its label.
            return functions.intersect(artistFunctions.keys.toList()).map { artistFunctions.getValue(it) }.joinToString()
        }

        private fun appendMissingFunctions(functions: List<String>) {
            functions.forEach { key ->
                if (!artistFunctions.keys.contains(key)) {
                    artistFunctions.put(key, capitalizeSentence(key))
                }
            }
        }

        fun formatMsToString(ms: Long): String {
            // Integer division drops leftover milliseconds and minutes are not capped, e.g. 125000
            // ms gives "02:05" and 3600000 ms gives "60:00".
            val seconds = ms / 1000
            return String.format(
                Locale.getDefault(),
                "%02d:%02d",
                seconds / 60,
                seconds % 60
            )
        }

        fun getStringFromInputStream(inputStream: InputStream): String {
            // The \A delimiter matches only at the start of input, so next returns the entire
            // stream; an empty stream yields an empty string.
            val s = Scanner(inputStream).useDelimiter("\\A")
            return if (s.hasNext()) s.next() else ""
        }

        private fun capitalizeSentence(text: String): String {
            val capBuffer = StringBuffer()
            // Each run of letters becomes an upper-case initial plus lower-case rest in the
            // default locale, e.g. "string QUARTET" becomes "String Quartet"; characters outside
            // letter runs are kept unchanged.
            val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(text)
            val locale = Locale.getDefault()
            while (capMatcher.find()) {
                capMatcher.appendReplacement(
                    capBuffer,
                    capMatcher.group(1).uppercase(locale) + capMatcher.group(2).lowercase(locale)
                )
            }
            return capMatcher.appendTail(capBuffer).toString()
        }

        fun constructFunctionsMap(context: Context) {
            // Entries for these keys are overwritten with the current resource strings, so a
            // locale change takes effect on the next printFunctions call.
            with(artistFunctions) {
                put("choir", context.getString(R.string.fn_choir))
                put("orchestra", context.getString(R.string.fn_orchestra))
                put("chamber music ensemble", context.getString(R.string.fn_chamber_music_ensemble))
                put("piano trio", context.getString(R.string.fn_piano_trio))
                put("string quartet", context.getString(R.string.fn_string_quartet))
                put("instrumental ensemble", context.getString(R.string.fn_instrumental_ensemble))
                put("string trio", context.getString(R.string.fn_string_trio))
                put("brass ensemble", context.getString(R.string.fn_brass_ensemble))
                put("vocal ensemble", context.getString(R.string.fn_vocal_ensemble))
                put("composer", context.getString(R.string.fn_composer))
                put("soloist", context.getString(R.string.fn_soloist))
                put("conductor", context.getString(R.string.fn_conductor))
                put("librettist", context.getString(R.string.fn_librettist))
                put("ensemble", context.getString(R.string.ensemble))

                // the alternative spelling "orchester" maps to orchestra as well
                put("orchester", context.getString(R.string.fn_orchestra))
            }
        }
    }
}
