package com.fenrenex.app.di.view

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Provides a Context object to its [ViewComponent]
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewContext
