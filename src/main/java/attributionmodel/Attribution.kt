package attributionmodel

/**
 * Where the install came from: the install referrer and the utm_* campaign values in it.
 */
data class Attribution(
    val referrerUrl: String?,
    val referrerClickTimestamp: Long?,
    val appInstallTimestamp: Long?,
    val campaign: String?,
    val source: String?,
    val term: String?,
    val content: String?,
    val medium: String?,
    val id: String?
)
