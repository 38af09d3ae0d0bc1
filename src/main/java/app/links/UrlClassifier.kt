package app.links

class UrlClassifier {

    private val webHosts = arrayOf(
        "https://musicstream.example",
        "http://musicstream.example",
        "https://www.musicstream.example",
        "http://www.musicstream.example"
    )

    private val deeplinkPrefixes = arrayOf(
        "musicapp://",
        "https://app.musicstream.example",
        "http://app.musicstream.example"
    )

    private fun isDeeplink(url: String): Boolean {
        return deeplinkPrefixes.any { url.startsWith(it) }
    }

    private fun isWebUrl(url: String): Boolean {
        return webHosts.any { url.startsWith(it) && (url.length == it.length || url[it.length] in "/?#") }
    }

    /**
     * Case-sensitive prefix tests (a web prefix must end where the host ends): web prefixes are checked first, deeplink prefixes second,
     * and anything else, including an empty string, opens externally.
     */
    fun classify(url: String): LinkHandlingStrategy {
        return when {
            isWebUrl(url) -> LinkHandlingStrategy.OpenInFenrenexWebView
            isDeeplink(url) -> LinkHandlingStrategy.OpenAsFenrenexDeeplink
            else -> LinkHandlingStrategy.OpenExternally
        }
    }

}
