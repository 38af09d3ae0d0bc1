package com.fenrenex.app.features.capacitor.presentation.web.models

/**
 * Annotation that indicates that the annotated methode is called by the given [caller].
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CalledBy(val caller: String)
