/*
 * Text helpers for joining composer names, mapping artist function keys to localized labels,
 * formatting durations and reading a stream into a string, plus an email regex. The function
 * labels live in one companion-level map. printFunctions refills that map with fixed localized
 * entries, then adds capitalized fallbacks for unknown keys. Because of that, all callers share
 * the map and it grows across calls.
 */
package com.fenrenex.app.util

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.model.Person
import java.io.InputStream
import java.util.Locale
import java.util.Scanner
import java.util.regex.Pattern

class StringUtil {

    companion object {

        private var artistFunctions: MutableMap<String, String> = HashMap()

        /**
         * Matches 1–256 allowed local-part characters, then '@', then a domain label of up to 65
         * characters starting with a letter or digit. After that come one or more dot-prefixed
         * labels of up to 26 characters each.
         */
        val EMAIL_ADDRESS: Pattern = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        )

        private fun getComposerName(composer: Person): String {
            return composer.forename + " " + composer.surname
        }

        /**
         * Joins "forename surname" pairs with ", " and no trailing separator, e.g. [A B, C D]
         * gives "A B, C D"; an empty list gives "".
         */
        fun getComposerNames(composers: List<Person>): String {
            val sb = StringBuilder()
            val iterator = composers.iterator()
            while (iterator.hasNext()) {
                val name = iterator.next()
                if (iterator.hasNext()) {
                    sb.append(getComposerName(name) + ", ")
                } else {
                    sb.append(getComposerName(name))
                }

            }
            return sb.toString()
        }

        /**
         * Unknown keys are added just before, so the intersection keeps every distinct input in
         * input order. Duplicates collapse, and labels are joined with ", ". E.g. ["conductor",
         * "basso"] gives the conductor label, then "Basso".
         */
        fun printFunctions(functions: List<String>, context: Context): String {
            constructFunctionsMap(context)
            appendMissingFunctions(functions)
            return functions.intersect(artistFunctions.keys.toList()).map { artistFunctions.getValue(it) }.joinToString()
        }

        /**
         * Keys already present keep their localized labels; only unknown keys get a capitalized
         * copy of themselves.
         */
        private fun appendMissingFunctions(functions: List<String>) {
            functions.forEach {
                if (!artistFunctions.keys.contains(it)) {
                    artistFunctions[it] = capitalizeSentence(it)
                }
            }
        }

        /**
         * Minutes are not wrapped at 60: 125000 ms gives "02:05" and 3700000 ms gives "61:40".
         */
        fun formatMsToString(ms: Long): String {
            val seconds = (ms / 1000) % 60
            val minutes = (ms / 1000) / 60
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }

        /**
         * Reads stream as string
         * @param inputStream stream to read
         * @return String with stream contents, empty if the stream has none
         */
        fun getStringFromInputStream(inputStream: InputStream): String {
            // "\\A" matches only at the start of input, so the scanner returns the whole remaining
            // stream as one token.
            val scanner = java.util.Scanner(inputStream).useDelimiter("\\A")
            return if (scanner.hasNext()) scanner.next() else ""
        }

        private fun capitalizeSentence(text: String): String {
            val sb = StringBuffer()
            // Each run of letters gets its first letter upper-cased and the rest lower-cased,
            // while other characters pass through unchanged. E.g. "piano trio" gives "Piano Trio"
            // and "string-QUARTET" gives "String-Quartet".
            val matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(text)
            val locale = Locale.getDefault()
            while (matcher.find()) {
                matcher.appendReplacement(
                    sb,
                    matcher.group(1).toUpperCase(locale) + matcher.group(2).toLowerCase(locale)
                )
            }
            return matcher.appendTail(sb).toString()
        }

        /**
         * Overwrites the fixed entries on every call, so labels follow the given context's
         * resources. Both "orchestra" and "orchester" map to the same label.
         */
        fun constructFunctionsMap(context: Context) {
            artistFunctions["choir"] = context.getString(R.string.fn_choir)
            artistFunctions["orchestra"] = context.getString(R.string.fn_orchestra)
            artistFunctions["chamber music ensemble"] = context.getString(R.string.fn_chamber_music_ensemble)
            artistFunctions["piano trio"] = context.getString(R.string.fn_piano_trio)
            artistFunctions["string quartet"] = context.getString(R.string.fn_string_quartet)
            artistFunctions["instrumental ensemble"] = context.getString(R.string.fn_instrumental_ensemble)
            artistFunctions["string trio"] = context.getString(R.string.fn_string_trio)
            artistFunctions["brass ensemble"] = context.getString(R.string.fn_brass_ensemble)
            artistFunctions["vocal ensemble"] = context.getString(R.string.fn_vocal_ensemble)
            artistFunctions["composer"] = context.getString(R.string.fn_composer)
            artistFunctions["soloist"] = context.getString(R.string.fn_soloist)
            artistFunctions["conductor"] = context.getString(R.string.fn_conductor)
            artistFunctions["librettist"] = context.getString(R.string.fn_librettist)
            artistFunctions["ensemble"] = context.getString(R.string.ensemble)
            artistFunctions["orchester"] = context.getString(R.string.fn_orchestra)
        }
    }
}
