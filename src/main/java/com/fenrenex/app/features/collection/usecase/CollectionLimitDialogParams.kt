/*
 * Bundles the text, button arrangement and limit data that a collection-limit dialog is built
 * from.
 */
package com.fenrenex.app.features.collection.usecase

import com.fenrenex.app.features.collection.ButtonsLayout
import com.fenrenex.app.features.collection.CollectionLimitData

data class CollectionLimitDialogParams(
	val title: String,
	val description: String,
	val buttonsLayout: ButtonsLayout,
	val collectionLimitData: CollectionLimitData
)
