/*
 * Dagger scope: bindings marked with it exist once per SearchComponent instance.
 */
package com.fenrenex.app.features.search

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchScreen
