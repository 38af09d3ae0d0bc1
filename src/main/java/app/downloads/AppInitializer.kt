package app.downloads

class AppInitializer(private var intializables: Set<@JvmSuppressWildcards Initializable>) {

    fun initialize() {
        // No ordering beyond the set's own iteration order.
        for (initializable in intializables) {
            initializable.initialize()
        }
    }
}
