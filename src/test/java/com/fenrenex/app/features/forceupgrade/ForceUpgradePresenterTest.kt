package com.fenrenex.app.features.forceupgrade

import com.fenrenex.app.common.data.network.RetrofitException
import org.junit.Assert.assertEquals
import org.junit.Test

class ForceUpgradePresenterTest {

    @Test
    fun updateOpensTheStoreListing() {
        var opened = 0
        val presenter = ForceUpgradePresenter()
        presenter.bindView(object : ForceUpgradePresenter.View {
            override fun openPlaystoreListing() { opened++ }
            override fun showError(exception: RetrofitException) = Unit
        })
        presenter.onUpdateClicked()
        assertEquals(1, opened)
    }
}
