/*
 * Outcome of a collection access check: Limited and Full carry the limit data, Unlimited means no
 * cap applies, and Error wraps a failure.
 */
package com.fenrenex.app.features.collection.usecase

import com.fenrenex.app.features.collection.CollectionLimitData

sealed class GetCollectionAccessResult {
	data class Limited(val collectionLimitData: CollectionLimitData) : GetCollectionAccessResult()
	data class Full(val collectionLimitData: CollectionLimitData) : GetCollectionAccessResult()
	object Unlimited : GetCollectionAccessResult()
	data class Error(val error: Throwable) : GetCollectionAccessResult()
}
