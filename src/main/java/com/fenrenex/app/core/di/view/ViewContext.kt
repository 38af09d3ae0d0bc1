/*
 * Qualifier for the Context that ViewModule supplies to the view component.
 */
package com.fenrenex.app.core.di.view

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewContext
