/*
 * Shows one browse category's recommended items and its full item list in a sectioned RecyclerView
 * with sticky headers, and filters both lists by search text. onCreate injects dependencies, reads
 * the category type and recommended items from the intent, builds the toolbar and an empty
 * adapter, and binds the presenter last. The View callbacks, chiefly showCategoryItems, fill the
 * adapter and invalidate the options menu. Rebuilding the menu subscribes to debounced search
 * events only when connected, and each query refilters both lists. Search subscriptions share one
 * CompositeDisposable that onDestroy disposes.
 */
package com.fenrenex.app.page.viewall

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.fenrenex.app.R
import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.BrowseCategory
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.ui.view.RxSearchObservable
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.core.util.DeviceUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_view_all.*
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ViewAllByCategoryActivity : AppCompatActivity(), ViewAllByCategoryPresenter.View {
    @Inject lateinit var viewAllByCategoryPresenter: ViewAllByCategoryPresenter

    /**
     * Exposed through the presenter's View interface and set from the intent in onCreate, before
     * the presenter is bound.
     */
    override lateinit var categoryItemType: String
    /**
     * Mutated in place: showCategoryItems removes the trailing placeholder from this list.
     */
    override lateinit var recommendedItemsByCategory: ArrayList<BrowseCategory>

    /**
     * The full list with the recommended items removed; a search typed before it is set filters
     * only the recommended items.
     */
    private var allFilteredItemsByCategory: List<BrowseCategory> = emptyList()
    private val searchSubscription = CompositeDisposable()
    private val SEARCH_TIME_IDLE_INTERVAL = 500L    // Debounce interval for search input, in milliseconds

    private lateinit var viewAllByCategoryAdapter: ViewAllByCategoryAdapter
    private lateinit var headerDecoration: StickyHeaderDecoration
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before bindView, because viewAllByCategoryPresenter is lateinit and reading it
        // earlier throws.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_view_all)

        categoryItemType = intent.getStringExtra(BrowseFragment.KEY_BROWSE_CATEGORY_TYPE)
        recommendedItemsByCategory = intent.getSerializableExtra(BrowseFragment.SELECTED_CATEGORY_ITEMS) as ArrayList<BrowseCategory>

        setupToolBar()
        initializeAdapter()

        // Bound after initializeAdapter, since View callbacks such as showCategoryItems use the
        // lateinit adapter and headerDecoration.
        viewAllByCategoryPresenter.bindView(this)
    }

    private fun setupToolBar() {
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar_title.text = getCategoryDisplayText(categoryItemType)

        // Hide default toolbar title
        toolbar.title = ""

        // Registers the toolbar as the action bar, so onCreateOptionsMenu inflates the search menu
        // into it.
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Maps a category key to its localized label; an unknown key such as "operas" is logged and
     * shown as it is.
     */
    private fun getCategoryDisplayText(categoryLogicName: String) = when(categoryLogicName) {
        "instruments" -> getString(R.string.instruments)
        "ensembles" -> getString(R.string.ensembles)
        "soloists" -> getString(R.string.soloists)
        "genres" -> getString(R.string.genres)
        "epochs" -> getString(R.string.epochs)
        "composers" -> getString(R.string.composers)
        "artists" -> getString(R.string.artists)
        "conductors" -> getString(R.string.conductors)
        else -> {
            Timber.w("Unknown categoryItemType: $categoryLogicName")
            categoryLogicName
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_search, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem.actionView as SearchView
        searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Starts collapsed to an icon, so the category title stays visible until the user taps
        // search.
        searchView.isIconified = true

        // Clears the title while the search field is expanded so the two don't overlap.
        searchView.setOnSearchClickListener {
            toolbar_title.text = ""
        }
        // Restores the title; returning false keeps SearchView's default collapse behaviour.
        searchView.setOnCloseListener {
            toolbar_title.text = getCategoryDisplayText(categoryItemType)
            false
        }

        val internetConnected = DeviceUtil.isConnected(this)
        if (internetConnected) subscribeToSearchEvents()
        // Returning false hides the menu, so there is no search icon offline until a later
        // invalidateOptionsMenu rebuilds it.
        return internetConnected
    }

    private fun subscribeToSearchEvents() {
        // Typing "bach" quickly yields one query after 500 ms of idle time. distinctUntilChanged
        // skips a repeat of the same text, and switchMap keeps only the newest result. Updates are
        // delivered on the main thread because they touch views.
        searchSubscription.add(RxSearchObservable.fromView(searchView)
            .debounce(SEARCH_TIME_IDLE_INTERVAL, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { searchName -> filterListsAndUpdateAdapter(searchName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewAllByCategoryEntity -> updateCategoryItems(viewAllByCategoryEntity) }
        )
    }

    private fun filterListsAndUpdateAdapter(searchQuery: String): ObservableSource<ViewAllByCategoryEntity> {
        // An empty query matches every name, so clearing the search restores the full lists. Every
        // item needs a non-null name or this throws. allFilteredItemsByCategory stays empty until
        // showCategoryItems sets it.
        val recommendedItemsByCategory = recommendedItemsByCategory.filter { it.name!!.contains(searchQuery, ignoreCase = true) }
        val allItemsByCategory = allFilteredItemsByCategory.filter { it.name!!.contains(searchQuery, ignoreCase = true) }

        // The lists are filtered before this returns; Observable.just wraps the result only to fit
        // switchMap.
        return Observable.just(ViewAllByCategoryEntity(recommendedItemsByCategory, allItemsByCategory))
    }

    private fun updateCategoryItems(allItemsByCategoryEntity: ViewAllByCategoryEntity) {
        // Make sure headers are sticking to the right items
        headerDecoration.clearHeaderCache()
        // Clearing cached headers and redrawing decorations keeps section headers aligned with the
        // newly filtered items.
        view_all_list.invalidateItemDecorations()

        viewAllByCategoryAdapter.setAdapterItems(allItemsByCategoryEntity)
    }

    override fun onDestroy() {
        // Unbinding stops presenter callbacks, and disposing stops search events from reaching a
        // destroyed activity.
        viewAllByCategoryPresenter.unbindView()
        searchSubscription.dispose()
        super.onDestroy()
    }

    private fun initializeAdapter() {
        // Tells the RecyclerView its own size doesn't change with adapter contents, which avoids a
        // full layout on every update.
        view_all_list.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(this)
        view_all_list.layoutManager = layoutManager

        // The adapter starts with two empty lists, so the screen is blank until showCategoryItems
        // delivers data.
        val viewAllByCategoryEntity = ViewAllByCategoryEntity(emptyList(), emptyList())
        viewAllByCategoryAdapter = ViewAllByCategoryAdapter(categoryItemType, viewAllByCategoryEntity, this)
        view_all_list.adapter = viewAllByCategoryAdapter

        // Divide the list to sections by adding headers
        headerDecoration = StickyHeaderDecoration(viewAllByCategoryAdapter)
        view_all_list.addItemDecoration(headerDecoration)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showCategoryItems(allItemsByCategory: List<BrowseCategory>) {
        // Make sure headers are sticking to the right items
        headerDecoration.clearHeaderCache()
        view_all_list.invalidateItemDecorations()

        // Drop the trailing "view all" placeholder from the recommended items
        if (recommendedItemsByCategory[recommendedItemsByCategory.lastIndex].id == "view_all_image") {
            // Removal happens only when the last item is the placeholder, so a repeated call
            // leaves real items alone. The lastIndex lookup requires a non-empty list.
            recommendedItemsByCategory.removeAt(recommendedItemsByCategory.lastIndex)

        }

        // de-duplicate entire browse items list with recommended items
        allFilteredItemsByCategory = filterOutRecommendedItems(allItemsByCategory, recommendedItemsByCategory)
        // Pairs the two lists in the same shape that the search path builds, so the adapter
        // renders both kinds of update the same way.
        val viewAllByCategoryEntity = ViewAllByCategoryEntity(recommendedItemsByCategory, allFilteredItemsByCategory)

        viewAllByCategoryAdapter.setAdapterItems(viewAllByCategoryEntity)
        // Invalidate search icon in toolbar
        invalidateOptionsMenu()
    }

    override fun showError() = showErrorToast(this, getString(R.string.error_generic))

    override fun showError(error: RetrofitException) = showErrorToast(this, error.getDisplayMessage(this))

    /**
     * The retry action comes from the caller; this method only shows the view and wires the action
     * to it.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    /**
     * Reads the adapter's current count, so after a search it reflects the filtered lists the
     * adapter was last given.
     */
    override fun getCategoryItemsCount() = viewAllByCategoryAdapter.itemCount
}
