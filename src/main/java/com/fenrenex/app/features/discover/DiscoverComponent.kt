/*
 * Dagger subcomponent, scoped by DiscoverScreen, that injects DiscoverFragment from
 * DiscoverModule.
 */
package com.fenrenex.app.features.discover

import dagger.Subcomponent

@DiscoverScreen
@Subcomponent(modules = [DiscoverModule::class])
interface DiscoverComponent {
    fun inject(fragment: DiscoverFragment)
}
