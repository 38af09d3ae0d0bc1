package com.fenrenex.app.features.browse

import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.BrowseCategoryItem
import com.fenrenex.app.common.data.model.Meta
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.features.browse.category.presentation.viewall.ViewAllByCategoryViewModel
import com.fenrenex.app.core.utils.rx.scheduler.TrampolineSchedulerProvider
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewAllByCategoryViewModelTest {

    /** The server names genres, epochs and instruments by their title: the view-all list shows each by it, one without a title by its name. */
    @Test
    fun aGenrePageListsEachGenreByItsTitle() {
        val page = ApiResult(Meta(), listOf(
            BrowseCategoryItem("2530", null, "Chamber Music", null, null, null),
            BrowseCategoryItem("2527", "Concertos", null, null, null, null)))
        // The server's answer to the page request.
        val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FenrenexAPIService::class.java)) { _, _, _ -> Observable.just(page) } as FenrenexAPIService
        val model = ViewAllByCategoryViewModel(BrowseFragment.CATEGORY_GENRES, server, TrampolineSchedulerProvider())
        val events = model.eventChannel.test()

        model.loadFirstPageOfItems()

        assertEquals(listOf("Chamber Music", "Concertos"), model.items.value?.map { it.name })
        assertEquals(listOf(ViewAllByCategoryViewModel.Event.InternetAvailable), events.values())
    }
}
