package com.fenrenex.app.core.di.initialization

/**
 * This interface helps to add initialization logic to the repositories, managers and so on. Classes can implement this
 * interface and they will be initialized when [Initializer] is invoked.
 */
interface Initializable {

    /**
     * Called on every invocation of Initializer, so implementations should tolerate being run more
     * than once.
     */
    fun initialize()
}
