package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import javax.inject.Scope

/**
 * Scope Annotation to use in [components and modules][Module] specific to this Screen.
 */
@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class AddToPlaylistScreen
