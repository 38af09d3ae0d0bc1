/*
 * Defines a runtime-retained qualifier annotation that tells apart bindings of the same type.
 */
package com.fenrenex.app.di.view

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
