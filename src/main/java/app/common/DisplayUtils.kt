/*
 * Gathers display helpers in a companion object: a regex for matching email addresses,
 * first-letter capitalization, millisecond-to-minutes:seconds formatting, and a private map from
 * lowercase English ensemble and role keys to localized strings. The map starts empty and holds
 * nothing until populateEnsembleNames is called with a Context.
 */
package app.common

import android.content.Context
import app.resources3.R
import java.util.Locale
import java.util.regex.Pattern

abstract class DisplayUtils {
    companion object {
        private var ensembleNames: MutableMap<String, String?> = HashMap()

        val emailPattern: Pattern = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )

        fun capitalize(text: String): String {
            if (text.isNotEmpty()) {
                val theString = StringBuilder()
                // Only a lowercase first character is title-cased, using the default locale, so
                // "choir" becomes "Choir". Any other first character and the rest of the text stay
                // unchanged.
                theString.append(if (Character.isLowerCase(text[0])) text[0].titlecase(Locale.getDefault()) else text[0].toString())
                theString.append(text.substring(1))
                return theString.toString()
            }
            return text
        }

        /**
         * Repeated calls overwrite the same keys with freshly read strings. The "orchester" key
         * maps to the same resource as "orchestra".
         */
        fun populateEnsembleNames(context: Context) {
            ensembleNames.apply {
                put("choir", context.getString(R.string.choir))
                put("orchestra", context.getString(R.string.orchestra))
                put("chamber music ensemble", context.getString(R.string.chamber_music_ensemble))
                put("piano trio", context.getString(R.string.piano_trio))
                put("string quartet", context.getString(R.string.string_quartet))
                put("instrumental ensemble", context.getString(R.string.instrumental_ensemble))
                put("string trio", context.getString(R.string.string_trio))
                put("brass ensemble", context.getString(R.string.brass_ensemble))
                put("vocal ensemble", context.getString(R.string.vocal_ensemble))
                put("composer", context.getString(R.string.composer))
                put("soloist", context.getString(R.string.soloist))
                put("conductor", context.getString(R.string.conductor))
                put("librettist", context.getString(R.string.librettist))
                put("ensemble", context.getString(R.string.ensemble))
                put("orchester", context.getString(R.string.orchestra))
            }
        }

        fun formatDuration(durationMillis: Long): String {
            // Integer division drops leftover milliseconds, and minutes never roll into hours. For
            // example, 3,725,000 ms is 3725 s, which gives 62 minutes and 5 seconds, formatted as
            // "62:05".
            val totalSeconds = durationMillis / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
}
