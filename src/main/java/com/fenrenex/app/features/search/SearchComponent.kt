/*
 * Dagger subcomponent, scoped to @SearchScreen, that injects SearchModule's bindings into
 * SearchActivity.
 */
package com.fenrenex.app.features.search

import com.fenrenex.app.features.search.presentation.SearchActivity
import dagger.Subcomponent

@SearchScreen
@Subcomponent(modules = [SearchModule::class])
interface SearchComponent {

    fun inject(activity: SearchActivity)

    @Subcomponent.Builder
    interface Builder {
        // Must be called before build, since SearchModule needs a Context and Dagger cannot create
        // it itself.
        fun searchModule(view: SearchModule): Builder
        fun build(): SearchComponent
    }
}
