/*
 * Each call to initialize() invokes initialize() on every Initializable in the injected set, in
 * the set's iteration order.
 */
package app.downloads

import com.fenrenex.app.core.di.initialization.Initializable

class AppInitializer(private var intializables: Set<@JvmSuppressWildcards Initializable>) {

    fun initialize() {
        for (initializable in intializables) {
            initializable.initialize()
        }
    }
}
