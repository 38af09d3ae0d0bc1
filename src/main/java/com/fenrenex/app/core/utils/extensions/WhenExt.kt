package com.fenrenex.app.core.utils.extensions

/**
 * Force exhaustiveness in when expression as a statement
 */
val <T> T.exhaustive: T
    get() = this
