/*
 * Receives the new favorite state after a successful add or remove.
 */
package com.fenrenex.app.ui.view.favorite_button

interface FavoriteStateChangeListener {
    fun onFavoriteStateChanged(value: Boolean)
}
