/*
 * Keeps the bound view and turns an update click into a request to open the store listing.
 * bindView must run before onUpdateClicked, or the lateinit view throws.
 */
package com.fenrenex.app.features.forceupgrade

import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter
import javax.inject.Inject

@PerView
class ForceUpgradePresenter
@Inject
constructor() : Presenter<ForceUpgradePresenter.View> {

    lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    override fun unbindView() = Unit

    fun onUpdateClicked() = view.openPlaystoreListing()

    //region: contract

    interface View : Presenter.View {
        fun openPlaystoreListing()
    }

    //endregion
}
