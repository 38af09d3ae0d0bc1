package di

/** Implemented by the Application that holds the app component. */
interface InjectorProvider {
    fun injector(): Injector
}
