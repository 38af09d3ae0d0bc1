/*
 * Singleton that calls initialize on each multibound Initializable; an exception stops the later
 * ones from running.
 */
package com.fenrenex.app.core.di.initialization

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Initializer @Inject constructor(private val intializables: Set<@JvmSuppressWildcards Initializable>) {

    operator fun invoke() {
        intializables.forEach(Initializable::initialize)
    }
}
