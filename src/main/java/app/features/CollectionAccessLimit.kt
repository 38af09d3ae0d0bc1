package app.features

sealed class CollectionAccessLimit {
    object Unlimited : CollectionAccessLimit()
    data class HasLimit(val itemLimit: Int) : CollectionAccessLimit()

    /**
     * Unlimited maps to -1; callers must read negatives as no limit.
     */
    fun getLimitOrMinusOne(): Int = when (this) {
        is HasLimit -> itemLimit
        is Unlimited -> -1
    }
}

/**
 * The server's and the store's limit: null and -1 mean no limit, any other value is the limit.
 */
fun toCollectionAccessLimit(limit: Int?): CollectionAccessLimit =
    if (limit == null || limit == -1) CollectionAccessLimit.Unlimited else CollectionAccessLimit.HasLimit(limit)
