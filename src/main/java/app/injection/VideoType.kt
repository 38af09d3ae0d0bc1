/*
 * Lists the supported video sources, each tied to a lowercase wire value. toString returns that
 * value, and fromValue matches it exactly, throwing IOException for null or unknown input.
 */
package app.injection

import java.io.IOException

enum class VideoType(private val value: String) {
    YouTube("youtube"),
    Vimeo("vimeo");

    override fun toString(): String {
        return value
    }

    companion object {

        @Throws(IOException::class)
        fun fromValue(value: String?): VideoType {
            // Matching is case-sensitive: "youtube" maps to YouTube, while "YouTube" throws.
            return entries.find { it.value == value }
                ?: throw IOException("The given value $value does not match any VideoType.")
        }
    }
}
