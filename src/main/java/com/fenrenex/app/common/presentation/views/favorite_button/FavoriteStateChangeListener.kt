package com.fenrenex.app.common.presentation.views.favorite_button

/**
 * Listeners are told only after a successful add or remove.
 */
interface FavoriteStateChangeListener {

    /**
     * Called after the favorite has been added to or removed from the collection.
     */
    fun onFavoriteStateChanged(value: Boolean)
}
