package limits

import collectionaccess.CollectionAccessResult

/** Told by the favourite button when adding a favourite meets the collection limit. */
interface Presenter {
    fun onLimitResult(result: CollectionAccessResult)
}
