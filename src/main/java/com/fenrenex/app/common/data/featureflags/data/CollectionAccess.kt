package com.fenrenex.app.common.data.featureflags.data

/**
 * Represents collection access feature flag.
 */
sealed class CollectionAccess {
    /**
     * Represents collection with a limit for the number of items.
     */
    data class HasLimit(val itemLimit: Int) : CollectionAccess()

    /**
     * Represents collection with no limit for the number of items.
     */
    object NoLimit : CollectionAccess()

    /**
     * -1 means no limit, so HasLimit(-1) becomes indistinguishable from NoLimit here.
     */
    fun toInt(): Int =
        when (this) {
            is HasLimit -> itemLimit
            is NoLimit -> -1
        }
}
