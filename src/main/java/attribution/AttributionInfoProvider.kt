/*
 * Turns the stored install referrer and its timestamps into an Attribution record, and pulls the
 * UTM campaign fields out of the referrer's query string. buildAttribution reads the repository at
 * call time, so it returns whatever InstallReferrerFetcher has stored by then, which may be
 * nothing.
 */
package attribution

import attributionmodel.Attribution
import installreferrer.InstallReferrerTimestamps

class AttributionInfoProvider(private val repository: InstallReferrerTimestamps) {

    companion object {
        private const val KEY_CAMPAIGN = "utm_campaign"
        private const val KEY_SOURCE = "utm_source"
        private const val KEY_TERM = "utm_term"
        private const val KEY_CONTENT = "utm_content"
        private const val KEY_MEDIUM = "utm_medium"
        private const val KEY_ID = "utm_id"
    }

    /**
     * Splits on "&" and then on "=", keeping only pieces with exactly one "=", so
     * "utm_source=x&junk&a=b=c" yields {utm_source=x}. "utm_term=" is kept with an empty value,
     * values are not decoded, and a repeated key keeps its last value.
     */
    private fun parseQueryParams(referrer: String): Map<String, String> {
        val inputParams = referrer.split("&").associate {
            it.split("=")
                .let { pair ->
                    if (pair.size == 2) {
                        pair[0] to pair[1]
                    } else {
                        "" to ""
                    }
                }
        }

        // Malformed pieces all collapse to the "" key above, so dropping empty keys removes them.
        return inputParams.mapNotNull { (key, value) ->
            if (key.isNotEmpty()) {
                key to value
            } else {
                null
            }
        }.toMap()
    }

    fun buildAttribution(): Attribution {
        val installReferrer = repository.getReferrerUrl()
        val clickTimestamp = repository.getReferrerClickTimestamp()
        val installTimestamp = repository.getAppInstallTimestamp()
        // With no stored referrer, params is null and every UTM field comes out null.
        val params = installReferrer?.let { parseQueryParams(it) }

        return Attribution(
            referrerUrl = installReferrer,
            referrerClickTimestamp = clickTimestamp,
            appInstallTimestamp = installTimestamp,
            campaign = params?.get(KEY_CAMPAIGN),
            source = params?.get(KEY_SOURCE),
            term = params?.get(KEY_TERM),
            content = params?.get(KEY_CONTENT),
            medium = params?.get(KEY_MEDIUM),
            id = params?.get(KEY_ID)
        )
    }
}
