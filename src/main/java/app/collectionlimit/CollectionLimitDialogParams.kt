/*
 * Carries everything CollectionLimitDialogFragment.show copies into the dialog's fields.
 */
package app.collectionlimit

import domain.CollectionLimitData

data class CollectionLimitDialogParams(
    val title: String,
    val description: String,
    val buttonsLayout: CollectionPlacement,
    val collectionLimitData: CollectionLimitData
)
