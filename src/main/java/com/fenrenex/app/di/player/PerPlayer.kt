/*
 * Defines a Dagger scope: scoped bindings live once per component instance.
 */
package com.fenrenex.app.di.player

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerPlayer
