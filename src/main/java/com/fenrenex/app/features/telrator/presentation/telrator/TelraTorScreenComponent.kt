/*
 * Dagger subcomponent for one TelraTor screen. It is built from a TelraTorScreenModule and injects
 * a TelraTorActivity.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import dagger.Subcomponent

@TelraTorScreen
@Subcomponent(modules = [TelraTorScreenModule::class])
interface TelraTorScreenComponent {
    fun inject(activity: TelraTorActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): TelraTorScreenComponent
        fun module(module: TelraTorScreenModule): Builder
    }
}
