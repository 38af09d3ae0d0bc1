package com.fenrenex.app.features.capacitor.presentation.web.models

/**
 * When annotating a function with [Contract], that function will be part of the contract between
 * the native app and the web app.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Contract
