package com.fenrenex.app.features.telrator.presentation.telrator

import javax.inject.Scope

/**
 * Bindings marked with this scope get one instance per TelraTorScreenComponent, so they
 * live as long as that screen's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class TelraTorScreen
