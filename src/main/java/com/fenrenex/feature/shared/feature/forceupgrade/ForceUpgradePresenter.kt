/*
 * Forwards each screen action back to its attached view, except exitApp, which ends the process
 * with status 0.
 */
package com.fenrenex.feature.shared.feature.forceupgrade

import app.base.RetrofitErrorCallback
import kotlin.system.exitProcess

class ForceUpgradePresenter {

    interface ForceUpgradeView : RetrofitErrorCallback {
        fun showDialog()
        fun openWebsite()
        fun openMessenger()
        fun openStore()
    }

    /**
     * Every handler throws if called before attach() sets this.
     */
    lateinit var view: ForceUpgradeView

    fun attach(view: ForceUpgradeView) {
        this.view = view
    }

    fun onStoreClick() {
        view.openStore()
    }

    fun onMessengerClick() {
        view.openMessenger()
    }

    fun onActivityNotFound() {
        view.showDialog()
    }

    fun onWebsiteClick() {
        view.openWebsite()
    }

    fun exitApp() {
        exitProcess(0)
    }
}
