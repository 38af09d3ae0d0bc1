/*
 * Drives a browse-category screen. bindView stores the view and loads content at once, choosing a
 * path by whether the view's category type is in the artist set or the other set. For artists it
 * fetches the profile on the io scheduler and delivers it on the ui one. ShouldShowAboutPage,
 * ComputePagesForArtist and ComputeArtistFirstPage then decide the tabs and the opening tab. Other
 * categories get a lone Recordings tab with no fetch. unbindView disposes the fetch subscriptions,
 * and a share click needs a bound view.
 */
package com.fenrenex.app.features.browse.category.presentation

import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.utils.navigation.createLinkForArtist
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.browse.BrowseFragment
import com.fenrenex.app.features.browse.category.BrowseCategoryScreen
import com.fenrenex.app.features.browse.category.domain.BrowseCategoryRepository
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage.Recordings
import com.fenrenex.app.features.browse.category.presentation.page.about.AboutContent
import com.fenrenex.app.features.browse.category.presentation.page.concerts.ConcertsContent
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

@BrowseCategoryScreen
class BrowseCategoryPresenter @Inject constructor(
    private val browseCategoryRepo: BrowseCategoryRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val computePagesForArtist: ComputePagesForArtist,
    private val shouldShowAboutPage: ShouldShowAboutPage,
    private val computeArtistFirstPage: ComputeArtistFirstPage,
    private val shareableFactory: Shareable.Factory,
    private val analyticsTracker: BaseAnalyticsTracker
) : Presenter<BrowseCategoryPresenter.View> {
    /**
     * Set only in bindView, so calling onShareButtonClick before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: BrowseCategoryPresenter.View
    /**
     * Once disposed in unbindView, RxJava disposes anything added afterwards, so a load started
     * later on this same instance is cancelled at once.
     */
    private var subscriptions: CompositeDisposable = CompositeDisposable()

    override fun bindView(view: BrowseCategoryPresenter.View) {
        this.view = view
        loadContent(view)
    }

    /**
     * Also used as the retry action. A type found in neither set loads nothing, and one found in
     * both takes the artist path because the when picks the first match.
     */
    internal fun loadContent(view: View) {
        with(view) {
            when {
                BrowseFragment.CATEGORY_ARTISTS.contains(browseCategoryType) -> loadContentForArtists(view)
                BrowseFragment.CATEGORY_OTHERS.contains(browseCategoryType) -> loadContentForOtherBrowseCategories(view)
            }
        }
    }

    /**
     * No repository call here: the tab list is fixed to Recordings and the radio flag is off.
     */
    private fun loadContentForOtherBrowseCategories(view: View) {
        val pages = listOf(Recordings)
        view.setupPages(view.browseCategoryId, pages, false)
        view.selectPage(Recordings)
    }

    private fun loadContentForArtists(view: View) {
        // Every call, retries included, adds a new subscription to the same composite.
        subscriptions.add(browseCategoryRepo.getArtistInfo(view.browseCategoryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                view.showProgress()
                view.hideNoInternetError()
                view.setIsShareButtonVisible(false)
            }
            .doOnTerminate {
                view.hideProgress()
            }
            .subscribe({ artist ->
                with(view) {
                    // The first argument is null because an artist header shows the avatar image
                    // instead.
                    showHeaderInfo(null, artist.image, artist.name, artist.functions)
                    setIsShareButtonVisible(true)

                    // Computed once and passed to both helpers, so the tab list and the opening
                    // tab agree on whether About exists.
                    val shouldShowAbout = shouldShowAboutPage.invoke(artist)

                    val pages = computePagesForArtist.invoke(artist, shouldShowAbout)
                    // The radio flag follows hasCompositions.
                    setupPages(artist.id, pages, artist.hasCompositions)
                    setArtistAboutData(AboutContent(artist.name, artist.about))
                    setConcertsData(ConcertsContent(artist.name, artist.about.concerts))
                    // A pre-requested page from the view overrides the computed default.
                    val firstPage = computeArtistFirstPage.invoke(preRequestedPage, artist, shouldShowAbout)
                    view.selectPage(firstPage)
                }
            }, { throwable ->
                Timber.e(throwable)
                // Network failures get a retry that reruns loadContent with the same view; any
                // other failure goes to showError.
                val error = throwable.asRetrofitException()
                with(view) {
                    if (error.isNetworkError) {
                        showNoInternetError { loadContent(view) }
                    } else {
                        showError(error)
                    }
                }
            }))
    }

    /**
     * Uses the id and name passed in, not the view's properties. The link is built from the id
     * alone.
     */
    fun onShareButtonClick(browseCategoryId: String, browseCategoryName: String) {
        val link = createLinkForArtist(browseCategoryId)
        val shareable = shareableFactory.create(
            contentId = browseCategoryId,
            contentType = Shareable.ShareableContentType.Profile,
            contentTitle = browseCategoryName,
            uri = link
        )
        // The analytics event is sent before the share view is shown, with the link as a string.
        analyticsTracker.trackPressedShare(shareable.contentId, shareable.contentType, link.toString(), false)
        view.showShareView(shareable)
    }

    /**
     * Cancels an in-flight artist fetch so its callbacks no longer reach the view after unbinding.
     */
    override fun unbindView() {
        subscriptions.dispose()
    }

    interface View : Presenter.View {
        val browseCategoryId: String
        val browseCategoryName: String
        val browseCategoryType: String
        /**
         * Null lets ComputeArtistFirstPage choose the opening tab.
         */
        val preRequestedPage: BrowseCategoryPage?

        fun showHeaderInfo(
            otherBrowseCategoriesImage: String?,
            avatarImage: ApiImage?,
            artistName: String,
            artistFunctions: List<String>
        )

        fun setupPages(id: String, pageList: List<BrowseCategoryPage>, displayRadio: Boolean)
        fun setIsShareButtonVisible(isVisible: Boolean)
        fun selectPage(page: BrowseCategoryPage)
        fun showProgress()
        fun hideProgress()
        override fun showError(error: RetrofitException)
        fun showShareView(artist: Shareable)
        fun showNoInternetError(onRetryClickListener: () -> Unit)
        fun hideNoInternetError()
        fun setArtistAboutData(about: AboutContent)
        fun displayRadioButton()
        fun setConcertsData(concertsContent: ConcertsContent)
    }
}
