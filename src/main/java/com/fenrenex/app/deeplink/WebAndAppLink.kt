/*
 * An annotation holding string values, kept for reading at run time.
 */
package com.fenrenex.app.deeplink

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class WebAndAppLink(vararg val value: String)
