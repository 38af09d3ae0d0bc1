package shared

import app.inject2.ModuleInjector

/** Implemented by the Application: the shared module's receiver and Glide module inject from it. */
interface SharedComponentProvider {
    fun sharedComponent(): ModuleInjector
}
