/*
 * Scope annotation that keeps one instance of each binding per BrowseCategoryComponent.
 */
package com.fenrenex.app.features.browse.category

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BrowseCategoryScreen
