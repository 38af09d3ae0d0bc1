/*
 * Reports whether a URL contains a match for any pattern in a fixed list of regular expressions.
 */
package app.factory2

class KnownLinkMatcher {

    companion object {
        private val patternStrings = listOf(
            "https://app\\.musicstream\\.example/account(\\?.*?)?(access_token=[^&#]+)(&.*)?(#.*)?",
        )

        private fun buildPatterns(): List<Regex> = patternStrings.map { Regex(it) }
    }

    /**
     * Compiled lazily, once per instance, on the first call to matches.
     */
    private val patterns by lazy { buildPatterns() }

    fun matches(url: String): Boolean = patterns.any { it.containsMatchIn(url) }
}
