/*
 * A custom Dagger scope annotation that is kept at runtime.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebAppScreen
