/*
 * An empty Dagger module object that declares no bindings at all.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import dagger.Module

@Module
object WebAppModule
