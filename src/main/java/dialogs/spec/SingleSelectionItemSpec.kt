package dialogs.spec

/**
 * A data driven spec class for Text-based selectable items inside Single Selection dialog.
 *
 * @param isSelected Determines if this item is selected or not.
 * @param text The display text of the selection item.
 * @param onClick Action to execute when item / button is clicked.
 */
data class SingleSelectionItemSpec(
    val text: String,
    val onClick: () -> Unit,
    val isSelected: Boolean = false,
)
