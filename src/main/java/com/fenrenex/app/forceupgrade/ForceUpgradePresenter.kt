/*
 * Turns an update click into a request for the bound view to open the store listing. bindView must
 * run before onUpdateClicked, because reading the lateinit view earlier throws
 * UninitializedPropertyAccessException.
 */
package com.fenrenex.app.forceupgrade

import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import javax.inject.Inject

@PerView
class ForceUpgradePresenter @Inject constructor() : Presenter<ForceUpgradePresenter.View> {
    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() {
    }

    lateinit var view: View

    fun onUpdateClicked() {
        view.openPlaystoreListing()
    }

    interface View : Presenter.View {
        fun openPlaystoreListing()
    }
}
