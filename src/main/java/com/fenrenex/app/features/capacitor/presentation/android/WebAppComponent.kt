/*
 * Dagger subcomponent in WebAppScreen scope, built from WebAppModule, that injects a
 * WebAppFragmentImpl.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import app.discover.skeleton.WebAppFragmentImpl
import dagger.Subcomponent

@WebAppScreen
@Subcomponent(modules = [WebAppModule::class])
interface WebAppComponent {

  fun inject(fragment: WebAppFragmentImpl)
}
