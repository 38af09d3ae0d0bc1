package com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary

/**
 * Runtime retention keeps the paths readable through reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class WebAndAppLink(vararg val value: String)
