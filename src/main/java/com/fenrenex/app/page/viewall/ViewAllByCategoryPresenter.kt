/*
 * Loads every item of one browse category from the API and hands them to a bound view. It shows
 * progress while the request runs and offers a retryable no-internet error when the network fails.
 * Binding a view starts the load at once with that view's categoryItemType. Unbinding clears the
 * composite disposable, so pending results no longer reach the view. Each request runs on the io
 * scheduler and delivers on the ui scheduler, and every result is tagged with the requested
 * category type before display.
 */
package com.fenrenex.app.page.viewall

import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.ApiResult
import com.fenrenex.app.model.BrowseCategory
import com.fenrenex.app.model.BrowseCategoryItem
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@PerView
class ViewAllByCategoryPresenter @Inject constructor(private val fenrenexAPIService: FenrenexAPIService,
                                                     private val baseSchedulerProvider: BaseSchedulerProvider)
    : Presenter<ViewAllByCategoryPresenter.View> {

    /**
     * Holds every in-flight request. It is cleared rather than disposed on unbind, because a
     * cleared CompositeDisposable still accepts new requests after a later bind.
     */
    private val subscriptions = CompositeDisposable()

    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
        loadAllCategoryItems(view.categoryItemType)
    }

    override fun unbindView() {
        subscriptions.clear()
    }

    internal fun loadAllCategoryItems(categoryItemType: String) {
        subscriptions.add(fenrenexAPIService.getAllItemsByCategoryType(categoryItemType)
                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.ui())
                .doOnSubscribe {
                    view.showProgress()
                    view.hideNoInternetError()
                }
                .doOnTerminate { view.hideProgress() }
                .subscribe({
                    val allItemsByCategory = addMissingParameters(it, categoryItemType)
                    view.showCategoryItems(allItemsByCategory)

                }, {
                    val retrofitException = it.asRetrofitException()
                    when {
                        // The retry callback re-runs the request with the same category type, so
                        // each retry adds another disposable to subscriptions.
                        retrofitException.isNetworkError -> view.showNoInternetError { loadAllCategoryItems(categoryItemType) }
                        else -> view.showError(retrofitException)
                    }
                }))
    }

    /**
     * Stamps each result with the requested category type. For types contained in
     * BrowseFragment.CATEGORY_OTHERS it also replaces name with title whenever title is non-null:
     * an item titled "Concertos" with name "x" ends up named "Concertos", while an item with a
     * null title keeps its name.
     */
    private fun addMissingParameters(allItemsByCategoryResult: ApiResult<BrowseCategoryItem>, categoryItemType: String): List<BrowseCategoryItem> {
        return allItemsByCategoryResult.results
                .map { it.copy(categoryItemType = categoryItemType) }
                .let { if (BrowseFragment.CATEGORY_OTHERS.contains(categoryItemType)) it.map { it.copy(name = it.title ?: it.name) } else it }
    }

    interface View : Presenter.View {
        val categoryItemType: String
        val recommendedItemsByCategory: List<BrowseCategory>
        val categoryItemsCount: Int

        fun showProgress()
        fun hideProgress()
        fun showCategoryItems(allItemsByCategory: List<BrowseCategory>)
        fun showError()
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
    }
}
