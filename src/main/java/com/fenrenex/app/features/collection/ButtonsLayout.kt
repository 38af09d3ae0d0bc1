/*
 * Names three orderings of the view-collection and learn-more buttons.
 */
package com.fenrenex.app.features.collection

enum class ButtonsLayout {
    ViewCollectionOnTop,
    LearnMoreOnTop,
    OnlyViewCollection
}
