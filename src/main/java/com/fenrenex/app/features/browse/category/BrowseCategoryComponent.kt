/*
 * Dagger subcomponent for the browse-category screen, scoped by BrowseCategoryScreen and
 * configured by BrowseCategoryModule. It injects the category activity, the About and Concerts
 * fragments, and the concert item views of both adapters.
 */
package com.fenrenex.app.features.browse.category

import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutConcertsAdapter
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutFragment
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsAdapter
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsFragment
import dagger.Subcomponent

@BrowseCategoryScreen
@Subcomponent(modules = [BrowseCategoryModule::class])
interface BrowseCategoryComponent {

    fun inject(activity: BrowseCategoryActivity)
    fun inject(view: AboutConcertsAdapter.ConcertItemView)
    fun inject(fragment: AboutFragment)
    fun inject(view: ConcertsAdapter.ConcertItemView)
    fun inject(fragment: ConcertsFragment)

    /**
     * The module takes a Context in its constructor, so Dagger cannot create it by default, and
     * module must be called before build.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): BrowseCategoryComponent
        fun module(module: BrowseCategoryModule): Builder
    }
}
