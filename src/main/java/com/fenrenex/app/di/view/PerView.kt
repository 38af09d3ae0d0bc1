/*
 * Defines the Dagger scope carried by the view and discover subcomponents.
 */
package com.fenrenex.app.di.view

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerView
