/*
 * Loads a browse category's content into its view and picks the starting page. bindView routes on
 * the category type: for artists, an API request fills the header, sets which tabs exist and
 * chooses a page, while other categories get a recordings-only layout at once. Every request goes
 * into one shared composite, which unbindView disposes.
 */
package com.fenrenex.app.page.composer

import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.network.asRetrofitException
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

const val radioPopularWorksCount = 30

@PerView
class BrowseCategoryPresenter @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val schedulerProvider: BaseSchedulerProvider) : Presenter<BrowseCategoryPresenter.View> {

    /**
     * Holds each in-flight request, including any started by a retry, so unbindView can cancel
     * them all together.
     */
    private var subscriptions = CompositeDisposable()

    override fun bindView(view: View) = loadContent(view)

    /**
     * A type that is in neither category group does nothing, and the view gets no content.
     */
    internal fun loadContent(view: View) = when {
        view.browseCategoryType in BrowseFragment.CATEGORY_ARTISTS -> {
            loadContentForArtists(view)
        }
        view.browseCategoryType in BrowseFragment.CATEGORY_OTHERS -> {
            loadContentForOtherBrowseCategories(view)
        }
        else -> {
        }
    }

    /**
     * Passing false for works and albums leaves a single recordings page; 1 has the same value as
     * PAGE_RECORDINGS and PAGE_BROWSE_CATEGORY_RECORDINGS.
     */
    private fun loadContentForOtherBrowseCategories(view: View) {
        view.showWorksAndRecordings(view.browseCategoryId, false, false)
        view.selectPage(1)
    }

    /**
     * Fetches on the io scheduler and delivers on ui, showing progress and clearing any
     * no-internet error on subscribe; progress hides on both success and error.
     */
    private fun loadContentForArtists(view: View) {
        // The artist information decides which tabs are shown and which page is selected.
        subscriptions.add(fenrenexAPIService.getArtistInformation(view.browseCategoryId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view.apply { showProgress(); hideNoInternetError() } }
                .doOnTerminate { view.hideProgress() }
                .subscribe({ artistResult ->
                    val artistProfile = artistResult.result

                    // No category image applies to an artist, so null is passed in its place.
                    view.showHeaderInfo(null,
                            artistProfile.image,
                            artistProfile.name,
                            artistProfile.functions)

                    view.showWorksAndRecordings(artistProfile.id,
                            artistProfile.hasCompositions, artistProfile.hasAlbums)

                    // A page the view already asks for wins; otherwise hasCompositions true plus
                    // more recordings than compositions gives 1, the recordings tab, and any other
                    // profile gives 0.
                    val desiredPage = view.selectPage ?: if (artistProfile.hasCompositions && artistProfile.hasMoreRecordingsThanCompositions) {
                        1
                    } else {
                        0
                    }

                    view.selectPage(desiredPage)

                }, {
                    Timber.e(it)
                    val error = it.asRetrofitException()
                    // A network failure offers a retry that reruns loadContent and adds a new
                    // request to the same composite; any other failure goes to showError.
                    if (error.isNetworkError) {
                        view.showNoInternetError { loadContent(view) }
                    } else {
                        view.showError(error)
                    }
                }))
    }

    override fun unbindView() = subscriptions.dispose()

    interface View : Presenter.View {
        fun showHeaderInfo(otherBrowseCategoriesImage: String?, avatarImage: ApiImage?, artistName: String?, artistFunctions: List<String>?)

        fun showWorksAndRecordings(id: String, hasWorks: Boolean, hasAlbums: Boolean)

        fun showNoInternetError(onRetryClickListener: () -> Unit)

        fun hideNoInternetError()

        override fun showError(error: RetrofitException)

        fun showProgress()

        fun hideProgress()

        fun selectPage(tab: Int)

        fun displayRadioButton()

        // Null lets the presenter pick the page from the artist profile.
        val selectPage: Int?

        val browseCategoryId: String

        val browseCategoryType: String

        val browseCategoryName: String

        companion object {
            const val PAGE_COMPOSITIONS = 0
            const val PAGE_RECORDINGS = 1

            /**
             * Has the same value, 1, as PAGE_RECORDINGS, so both select the same tab.
             */
            const val PAGE_BROWSE_CATEGORY_RECORDINGS = 1

            const val PAGE_ALBUMS = 2
        }
    }
}
