/*
 * Shared base for plugin presenters. It looks up the plugin instance on the Bridge by its web
 * name, then binds to it, and it disposes its Rx subscriptions on destroy. initializeBase or
 * injectPlugin must run before plugin is read.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BasePluginPresenterImpl<T : Plugin> : BasePluginPresenter {
    abstract val schedulerProvider: BaseSchedulerProvider

    protected val subscriptions = CompositeDisposable()

    protected lateinit var plugin: T

    fun initializeBase(
        bridge: Bridge,
        nameForWeb: String,
    ) {
        val pluginHandle = bridge.getPlugin(nameForWeb)
        // The cast is unchecked, so a name that resolves to another plugin class only fails later,
        // when plugin is used as T.
        @Suppress("UNCHECKED_CAST")
        plugin = pluginHandle.instance as T

        bindToPlugin()
    }

    override fun onDestroy() {
        // After dispose, anything added to subscriptions is disposed at once.
        subscriptions.dispose()
        if (plugin is BasePluginPresenterImpl<*>) {
            (plugin as BasePluginPresenterImpl<*>).onDestroy()
        }
    }

    fun injectPlugin(adapter: T) {
        this.plugin = adapter
    }

    fun isPluginAvailable() = ::plugin.isInitialized
}
