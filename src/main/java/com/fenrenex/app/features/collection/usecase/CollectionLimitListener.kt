/*
 * Callback interface through which a caller receives the result of a collection access check.
 */
package com.fenrenex.app.features.collection.usecase

interface CollectionLimitListener {
	fun onCollectionLimitResult(getCollectionAccessResult: GetCollectionAccessResult)
}
