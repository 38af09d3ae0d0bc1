/*
 * Builds the screen's graph from AddToPlaylistModule and injects the activity's fields.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import dagger.Subcomponent

/**
 * Dependency injection "injector" in charge of [AddToPlaylistScreen].
 */
@AddToPlaylistScreen
@Subcomponent(modules = [AddToPlaylistModule::class])
interface AddToPlaylistScreenComponent {

    fun inject(activity: AddToPlaylistActivity)

    @Subcomponent.Builder
    interface Builder {
        // The module has constructor arguments, so Dagger cannot create it; build throws unless
        // this is called first.
        fun module(module: AddToPlaylistModule): Builder

        fun build(): AddToPlaylistScreenComponent
    }
}
