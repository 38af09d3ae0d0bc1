package app.di

/** Hands out the shared instances it was built with, looked up by their type. */
class DependenciesContainer(vararg instances: Any) {
    val instancesByType: Map<Class<*>, Any> = instances.associateBy { it.javaClass }

    inline fun <reified T> get(): T = instancesByType.getValue(T::class.java) as T
}
