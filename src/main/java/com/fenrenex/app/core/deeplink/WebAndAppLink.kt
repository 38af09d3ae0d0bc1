package com.fenrenex.app.core.deeplink

/**
 * Used to annotate a function containing deep link definitions.
 */
annotation class WebAndAppLink(vararg val value: String)
