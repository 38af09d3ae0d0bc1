package collectionaccess

import domain.CollectionLimitData

/**
 * Whether a favorite may join the collection, and the limit data when the limit applies.
 */
sealed class CollectionAccessResult {
    object NoLimit : CollectionAccessResult()
    data class LimitResultSingle(val collectionLimitData: CollectionLimitData) : CollectionAccessResult()
    data class LimitResultCollection(val collectionLimitData: CollectionLimitData) : CollectionAccessResult()
}
