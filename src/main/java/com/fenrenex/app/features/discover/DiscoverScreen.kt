/*
 * Scope annotation; DiscoverPresenter carries it, so one instance exists per component with this
 * scope.
 */
package com.fenrenex.app.features.discover

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DiscoverScreen
