/*
 * Fetches a composer's works in pages of 50 and feeds them to a bound View. The network call runs
 * on the io scheduler, and results are delivered on the ui scheduler. Each response's next cursor
 * is stored for loadNextPage, and isFetchingNextPage stays true from subscription until the
 * request ends. bindView must run first, because it sets the view that every other method uses,
 * and it requests the first page with no cursor.
 */
package com.fenrenex.app.page.composer.compositions

import com.fenrenex.app.common.Paginated
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@PerView
class CompositionsPresenter @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val baseSchedulerProvider: BaseSchedulerProvider
) : Presenter<CompositionsPresenter.View>, Paginated {
    override var isFetchingNextPage: Boolean = false
    override var nextCursor: String? = null
    /**
     * Delegates to the View, so the count is whatever the adapter currently holds.
     */
    override val itemCount get() = view.compositionsCount

    private lateinit var view: View
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view

        getWorks(view.composerId, null)
    }

    override fun unbindView() {
        // clear disposes in-flight requests but leaves the container usable, so a later bindView
        // can add new ones.
        subscriptions.clear()
    }

    override fun loadNextPage(nextCursor: String) {
        getWorks(view.composerId, nextCursor)
    }

    fun getWorks(composerId: String, nextCursor: String?) {
        subscriptions.add(fenrenexAPIService
            .getComposerWorks(composerId, 50, null, nextCursor)
            .subscribeOn(baseSchedulerProvider.io())
            .observeOn(baseSchedulerProvider.ui())
            .doOnSubscribe {
                isFetchingNextPage = true
                view.showFetchingMore()
                view.hideNoInternetError()
            }
            .doOnNext { result -> this.nextCursor = result.meta.cursor.next }
            .doOnTerminate {
                // Runs on both success and error, so the flag and the progress indicator are reset
                // either way.
                isFetchingNextPage = false
                view.hideFetchingMore()
            }
            .subscribe(
                { response -> view.showCompositions(response) },
                { throwable ->
                    val error = throwable.asRetrofitException()
                    // On a network failure, a retry view is shown instead of a message. The retry
                    // uses this call's cursor parameter, not the field cleared below.
                    if (error.isNetworkError) {
                        // Clearing the cursor stops paging until the retry below.
                        this.nextCursor = null
                        // Retrying reloads the failed page
                        view.showNoInternetError { getWorks(composerId, nextCursor) }
                    } else {
                        // Other failures are shown as a message built from the error and are not
                        // retried.
                        view.showError(error)
                    }
                })
        )
    }

    /**
     * Implemented by the fragment; composerId and compositionsCount let the presenter read state
     * it does not hold itself.
     */
    interface View : Presenter.View {
        val compositionsCount: Int
        val composerId: String
        fun showFetchingMore()
        fun hideFetchingMore()
        fun showCompositions(compositionsResult: CompositionsResult)
        fun showError()
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
    }
}
