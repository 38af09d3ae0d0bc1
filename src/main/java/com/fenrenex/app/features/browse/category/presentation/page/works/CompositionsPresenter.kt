/*
 * Loads a composer's works page by page from FenrenexAPIService and pushes results, loading state
 * and errors to the bound View. bindView fetches the first page with no cursor. Each response
 * stores the cursor for the next page, and loadNextPage passes that cursor back. unbindView drops
 * any request still running.
 */
package com.fenrenex.app.features.browse.category.presentation.page.works

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.common.presentation.adapters.Paginated
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@PerView
class CompositionsPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val baseSchedulerProvider: BaseSchedulerProvider
) : Presenter<CompositionsPresenter.View>, Paginated {

    interface View : Presenter.View {
        val composerId: String
        val compositionsCount: Int

        fun showFetchingMore()
        fun hideFetchingMore()
        fun showCompositions(compositionsResult: CompositionsResult)
        fun showError()
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
    }

    override var isFetchingNextPage: Boolean = false

    override var nextCursor: String? = null

    private lateinit var view: View

    private val subscriptions = CompositeDisposable()

    /**
     * The count comes from the view, so it matches what the list actually holds.
     */
    override val itemCount: Int
        get() = view.compositionsCount

    override fun bindView(view: View) {
        this.view = view

        getWorks(view.composerId, null)
    }

    override fun unbindView() {
        // clear, unlike dispose, leaves the container usable, so a later bindView on a recreated
        // view can add new requests.
        subscriptions.clear()
    }

    override fun loadNextPage(nextCursor: String) {
        getWorks(view.composerId, nextCursor)
    }

    private fun getWorks(composerId: String, nextCursor: String?) {
        // Asks for 50 works per page, does the work on the io scheduler and delivers every
        // callback on the ui scheduler. doOnTerminate fires on both success and error, so the
        // loading flag and indicator are reset before an error is shown. The cursor is stored in
        // doOnNext, before showCompositions runs.
        subscriptions.add(fenrenexAPIService.getComposerWorks(composerId, 50, null, nextCursor)
            .subscribeOn(baseSchedulerProvider.io())
            .observeOn(baseSchedulerProvider.ui())
            .doOnSubscribe { this.isFetchingNextPage = true; this.view.showFetchingMore(); view.hideNoInternetError() }
            .doOnNext { this.nextCursor = it.meta.cursor.next }
            .doOnTerminate { this.isFetchingNextPage = false; this.view.hideFetchingMore() }
            .subscribe({
                view.showCompositions(it)
            }, {
                val retrofitException = it.asRetrofitException()

                if (retrofitException.isNetworkError) {
                    // After a network error, retry reloads the failed page.
                    this.nextCursor = null
                    // The lambda captures the nextCursor parameter, which shadows the property
                    // cleared above, so the retry keeps the failed page's cursor.
                    view.showNoInternetError { getWorks(composerId, nextCursor) }
                } else {
                    view.showError(retrofitException)
                }
            }))
    }
}
