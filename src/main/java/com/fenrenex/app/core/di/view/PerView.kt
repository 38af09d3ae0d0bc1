/*
 * Scope for ViewComponent: a scoped binding yields one instance per component.
 */
package com.fenrenex.app.core.di.view

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerView
