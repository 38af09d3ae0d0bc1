/*
 * Forwards a learn-more click to the bound view, which opens more information on the web. bindView
 * must come first, and unbindView keeps the old view reference.
 */
package com.fenrenex.app.features.forceupgrade

import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.Presenter
import javax.inject.Inject

@PerView
class GeoblockedPresenter
@Inject
constructor() : Presenter<GeoblockedPresenter.View> {

    lateinit var view: GeoblockedPresenter.View

    override fun bindView(view: GeoblockedPresenter.View) {
        this.view = view
    }

    fun onLearnMoreClicked() = view.openMoreInfoOnWeb()

    override fun unbindView() = Unit

    //region: contract

    interface View : Presenter.View {
        fun openMoreInfoOnWeb()
    }

    //endregion
}
