/*
 * Routes a search screen destination to the screen that shows it.
 */
package com.fenrenex.app.features.search.presentation

import com.fenrenex.app.features.search.SearchScreenContract

interface SearchNavigator {
    fun goTo(destination: SearchScreenContract.Destination)
}
