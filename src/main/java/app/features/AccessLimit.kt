package app.features

sealed class AccessLimit {
    object Unlimited : AccessLimit()
    data class HasLimit(val itemLimit: Int) : AccessLimit()

    /**
     * Unlimited maps to -1; callers must read negatives as no limit.
     */
    fun getLimitOrMinusOne(): Int = when (this) {
        is HasLimit -> itemLimit
        is Unlimited -> -1
    }
}
