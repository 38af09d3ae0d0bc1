/*
 * Declares a PerView-scoped subcomponent that injects DiscoverFragment using DiscoverModule's
 * bindings.
 */
package com.fenrenex.app.discover

import com.fenrenex.app.di.view.PerView

import dagger.Subcomponent

@PerView
@Subcomponent(
    modules = [
        DiscoverModule::class
    ]
)
interface DiscoverComponent {
    fun inject(fragment: DiscoverFragment)
}
