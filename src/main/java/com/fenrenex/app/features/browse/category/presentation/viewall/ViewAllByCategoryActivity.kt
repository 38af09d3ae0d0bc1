/*
 * Shows every item of one browse category in a sticky-header list with two parts: the recommended
 * items handed over in the intent, then the items loaded page by page by the view model. In
 * onCreate the view model is built, its loading flag, item list and event stream are observed, and
 * the first page is requested. Scrolling to the last row asks for the next page. Each new item
 * list replaces the second part, minus the recommended items. A debounced search field filters
 * both parts by name, and that filter is reapplied whenever more pages arrive.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.BrowseCategory
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.browse.BrowseFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_view_all.*

import timber.log.Timber

class ViewAllByCategoryActivity : AppCompatActivity(R.layout.activity_view_all) {

    /**
     * Given the category type in onCreate before the view model is requested, so it is set if the
     * factory has to build a new one.
     */
    @Inject
    lateinit var viewModelFactory: ViewAllByCategoryViewModelFactory

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    private lateinit var viewAllByCategoryAdapter: ViewAllByCategoryAdapter

    lateinit var viewModel: ViewAllByCategoryViewModel
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var searchView: SearchView
    /**
     * Milliseconds the search text must stay unchanged before a query is applied.
     */
    private val SEARCH_TIME_IDLE_INTERVAL: Long = 500
    /**
     * Trimmed text of the latest applied query; it is reapplied when new pages arrive while
     * searching, and reset to empty when leaving search.
     */
    private var lastQuery: String = ""

    /**
     * Holds the event and search subscriptions and is disposed in onDestroy; the delayed spinner
     * hide is tracked on its own below.
     */
    private var subscriptions = CompositeDisposable()
    private var hideProgressSpinnerSubscription: Disposable? = null
    /**
     * Kept so the previous search stream can be removed when the options menu, and with it the
     * SearchView, is created again.
     */
    private var searchSubscription: Disposable? = null

    lateinit var categoryItemType: String
    /**
     * Mutable because a trailing "view_all_image" entry is removed from it in showCategoryItems.
     */
    lateinit var recommendedItemsByCategory: ArrayList<BrowseCategory>
    /**
     * Starts as the intent's list and is replaced on every item update from the view model.
     */
    private lateinit var allFilteredItemsByCategory: List<BrowseCategory>
    private lateinit var headerDecoration: StickyHeaderDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the factory and scheduler provider are used further
        // down in this method.
        createViewComponent(this).inject(this)

        // Without a category type the screen cannot be built, so it finishes and returns before
        // any view or view model setup.
        categoryItemType = intent.getStringExtra("KEY_BROWSE_CATEGORY_TYPE") ?: run {
            finish()
            return // activity is being closed, nothing else to do
        }

        viewModelFactory.categoryItemType = categoryItemType
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(ViewAllByCategoryViewModel::class.java)

        val selectedCategoryItems =
            intent.getSerializableExtra(BrowseFragment.SELECTED_CATEGORY_ITEMS)
        val allCategoryItems = intent.getSerializableExtra(
            BrowseFragment.ALL_CATEGORY_ITEMS
        )

        this.recommendedItemsByCategory = selectedCategoryItems as ArrayList<BrowseCategory>
        this.allFilteredItemsByCategory = allCategoryItems as ArrayList<BrowseCategory>
        setupToolBar()
        initializeAdapter()
        // Must run after initializeAdapter, because it reads the layout manager that
        // initializeAdapter sets on the list.
        triggerLoadMoreWhenUserReachesEndOfRecyclerView()

        // Observers are registered before the first page is requested, so its loading state and
        // items are received.
        viewModel.isLoading.observe(this, Observer {
            showProgressSpinner(it)
        })

        viewModel.items.observe(this, Observer { items ->
            showCategoryItems(items)
        })

        // An event is acted on only when claimIfNotHandled returns true.
        val eventSubscription = viewModel.eventChannel
            .compose<ViewAllByCategoryViewModel.Event>(schedulerProvider.applyDefaultSchedulers())
            .subscribe { event ->
                if (event.claimIfNotHandled()) {
                    when (event) {
                        is ViewAllByCategoryViewModel.Event.InternetAvailable -> hideNoInternetError()
                        is ViewAllByCategoryViewModel.Event.NetworkError -> showNoInternetError(event.onRetry)
                        is ViewAllByCategoryViewModel.Event.RetrofitError -> showRetrofitError(event.exception)
                    }
                }
            }
        subscriptions.add(eventSubscription)

        // Starts paging; later pages come from the scroll listener and from showCategoryItems
        // while searching.
        viewModel.loadFirstPageOfItems()
    }

    private fun triggerLoadMoreWhenUserReachesEndOfRecyclerView() {
        val linearLayoutManager = view_all_list.layoutManager as LinearLayoutManager

        view_all_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (lastRecyclerViewItemReached()) {
                    viewModel.loadNextPageOfItems()
                }
            }

            // True when the last row is visible, e.g. 20 rows and last visible position 19; with
            // an empty list both sides are -1 (RecyclerView.NO_POSITION), so it is also true.
            private fun lastRecyclerViewItemReached() =
                linearLayoutManager.findLastVisibleItemPosition() == viewAllByCategoryAdapter.itemCount - 1
        })
    }

    private fun setupToolBar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setDefaultTitleText()
        // The action bar's own title is left empty; the visible title is the separate
        // toolbar_title view.
        toolbar.title = ""
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun getCategoryDisplayText(categoryLogicName: String): String {
        // Known category names map to localized strings; any other name is shown as given and a
        // warning is logged.
        return when (categoryLogicName) {
            "ensembles" -> getString(R.string.ensembles)
            "composers" -> getString(R.string.composers)
            "epochs" -> getString(R.string.epochs)
            "genres" -> getString(R.string.genres)
            "artists" -> getString(R.string.artists)
            "conductors" -> getString(R.string.conductors)
            "instruments" -> getString(R.string.instruments)
            "soloists" -> getString(R.string.soloists)
            else -> categoryLogicName.also {
                Timber.w("Unknown categoryItemType: $it")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_search, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchViewItem = menu.findItem(R.id.search)
        searchView = searchViewItem.actionView as SearchView

        searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        searchView.isIconified = true

        // Opening the search field clears the title so it does not sit under the field.
        searchView.setOnSearchClickListener { toolbar_title.text = "" }

        searchView.setOnCloseListener {
            setDefaultTitleText()
            // Returning false keeps SearchView's default close handling after the title is
            // restored.
            return@setOnCloseListener false
        }

        // Without a connection at this moment the method returns false, so the menu is not shown
        // and no search stream is set up.
        return when (DeviceUtil.isConnected(this)) {
            true -> {
                subscribeToSearchEvents()
                true
            }
            false -> false
        }
    }

    private fun setDefaultTitleText() {
        toolbar_title.text = getCategoryDisplayText(categoryItemType)
    }

    private fun subscribeToSearchEvents() {
        // Removing from the CompositeDisposable also disposes the old stream, so a SearchView from
        // an earlier menu stops delivering queries.
        searchSubscription?.let { subscriptions.remove(it) }
        // distinctUntilChanged runs before trimming, so "abc" followed by "abc " passes both times
        // and the same filter runs twice.
        val newText = RxSearchObservable.fromView(searchView)
            .debounce(SEARCH_TIME_IDLE_INTERVAL, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                lastQuery = query.trim()
                filterListAndUpdateAdapter(lastQuery)
            }
        subscriptions.add(newText)
        searchSubscription = newText
    }

    /**
     * Builds the filtered lists without touching the adapter; the match is case-insensitive and an
     * empty query keeps every item.
     */
    private fun filterListsAndUpdateAdapter(searchQuery: String): ViewAllByCategoryEntity {
        val filteredByRecommendedTracks = recommendedItemsByCategory.filter {
            it.name!!.contains(searchQuery, true)
        }

        val filteredByAllFilteredTracks = allFilteredItemsByCategory.filter {
            it.name!!.contains(searchQuery, true)
        }
        return ViewAllByCategoryEntity(filteredByRecommendedTracks, filteredByAllFilteredTracks)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        // The spinner hide is not in subscriptions, so it is disposed separately.
        stopDelayedHidingOfSpinner()
        super.onDestroy()
    }

    private fun initializeAdapter() {
        view_all_list.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        view_all_list.layoutManager = layoutManager

        // Starts with two empty parts until the view model delivers its first item list.
        viewAllByCategoryAdapter = ViewAllByCategoryAdapter(
            categoryItemType,
            ViewAllByCategoryEntity(
                emptyList(),
                emptyList()
            ),
            this
        )
        view_all_list.adapter = viewAllByCategoryAdapter

        // The decoration takes its headers from the adapter, so its cache is cleared whenever the
        // lists change.
        headerDecoration = StickyHeaderDecoration(viewAllByCategoryAdapter)
        view_all_list.addItemDecoration(headerDecoration)
    }

    private fun showProgressSpinner(shouldShow: Boolean) {
        // Cancels any pending hide first, so a hide scheduled earlier cannot hide a spinner that
        // was just shown again.
        stopDelayedHidingOfSpinner()
        if (shouldShow) {
            progress.visibility = View.VISIBLE
        } else {
            hideSpinnerWithDelay()
        }
    }

    private fun hideSpinnerWithDelay() {
        // The delayed emission does not arrive on the main thread, so the view change is posted
        // with runOnUiThread.
        hideProgressSpinnerSubscription = Observable.just(Unit)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .delay(250, TimeUnit.MILLISECONDS)
            .subscribe {
                runOnUiThread {
                    progress.visibility = View.GONE
                }
            }
    }

    private fun stopDelayedHidingOfSpinner() {
        if (hideProgressSpinnerSubscription != null && !hideProgressSpinnerSubscription!!.isDisposed) {
            hideProgressSpinnerSubscription?.dispose()
        }
    }

    private fun showCategoryItems(allItemsByCategory: List<BrowseCategory>) {
        // The headers may change with the new lists, so cached header views are dropped and
        // redrawn.
        headerDecoration.clearHeaderCache()
        view_all_list.invalidateItemDecorations()

        // The last recommended item may be the "view all" tile; it is dropped here.
        if (recommendedItemsByCategory.isNotEmpty()) {
            // Only the last element is checked, and at most one such element is removed per
            // update.
            if (recommendedItemsByCategory[recommendedItemsByCategory.lastIndex].id == "view_all_image") {
                recommendedItemsByCategory.removeAt(recommendedItemsByCategory.lastIndex)
            }
        }

        // Replaces the second part with the view model's full item list filtered against the
        // recommended items.
        this.allFilteredItemsByCategory =
            allItemsByCategory.filterOutRecommendedItems(recommendedItemsByCategory)

        if (searchModeActive()) {
            filterListAndUpdateAdapter(lastQuery)
            // A filtered list can be too short to scroll to its end, so the next page is requested
            // here instead of by the scroll listener.
            if (shouldContinueLoadingMoreItems()) {
                viewModel.loadNextPageOfItems()
            }
        } else {
            displayAllItems()
        }
    }

    /**
     * Locks on the activity; it is called from the search stream and from item updates.
     */
    @Synchronized
    private fun filterListAndUpdateAdapter(query: String) {
        updateCategoryItems(
            filterListsAndUpdateAdapter(query)
        )
    }

    private fun updateCategoryItems(allItemsByCategoryEntity: ViewAllByCategoryEntity) {
        viewAllByCategoryAdapter.setAdapterItems(allItemsByCategoryEntity)
        viewAllByCategoryAdapter.notifyDataSetChanged()
    }

    private fun displayAllItems() {
        val viewAllByCategoryEntity =
            ViewAllByCategoryEntity(
                recommendedItemsByCategory, allFilteredItemsByCategory
            )
        viewAllByCategoryAdapter.setAdapterItems(viewAllByCategoryEntity)
        viewAllByCategoryAdapter.notifyDataSetChanged()
    }

    private fun shouldContinueLoadingMoreItems(): Boolean {
        val visibleItemCount = layoutManager.findLastVisibleItemPosition()
        // Despite its name, the value is the last visible position: with 30 rows and position 25
        // visible, 25 > 22, so another page is loaded.
        return visibleItemCount > viewAllByCategoryAdapter.itemCount - 8
    }

    private fun searchModeActive(): Boolean {
        // Before the menu has created the SearchView there is no search mode; after that, search
        // mode means the field is expanded.
        return if (this::searchView.isInitialized) !(searchView.isIconified) else false
    }

    private fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        // The retry action comes from the view model's NetworkError event.
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    private fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    private fun showRetrofitError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun onBackPressed() {
        when {
            // While searching, back leaves search mode instead of closing the screen.
            searchModeActive() -> {
                switchToDefaultMode()
            }
            else -> super.onBackPressed()
        }
    }

    private fun switchToDefaultMode() {
        // Cleared first so item updates arriving later show the unfiltered lists.
        lastQuery = ""
        closeSearchBar()
        setDefaultTitleText()
        displayAllItems()
        resetHeaderDecoration()
        DeviceUtil.hideKeyboard(this)
    }

    private fun resetHeaderDecoration() {
        headerDecoration.clearHeaderCache()
        view_all_list.invalidateItemDecorations()
        viewAllByCategoryAdapter.notifyDataSetChanged()
    }

    private fun closeSearchBar() {
        searchView.isIconified = true
        // Rebuilding the menu calls onCreateOptionsMenu again, which makes a new SearchView and a
        // new search stream.
        invalidateOptionsMenu()
    }
}
