package app.capacitor.presenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import io.reactivex.disposables.CompositeDisposable

abstract class BasePluginPresenter<T : Plugin>: ViewController {

    protected val disposables = CompositeDisposable()
    internal lateinit var plugin: T

    fun loadPlugin(
        bridge: Bridge,
        nameForWeb: String
    ) {
        // The plugin is assigned before start() runs, because subclasses call plugin.setPresenter
        // in start().
        plugin = bridge.getPlugin(nameForWeb).instance as T
        start()
    }

    /**
     * Subscribes to the streams the plugin forwards to the web app; refresh runs it again.
     */
    open fun startObservers() {}

    override fun refresh() = startObservers()

    @Suppress("UNCHECKED_CAST")
    fun <P : Plugin> getPlugin(): P = plugin as P

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later, so this presenter cannot
        // be restarted.
        disposables.dispose()
        // Throws if the plugin was never loaded.
        plugin
    }

}
