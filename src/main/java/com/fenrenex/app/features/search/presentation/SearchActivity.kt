/*
 * Hosts the search screen. After injection it merges its own lifecycle and query events with click
 * events from both adapters into one stream that it hands to the view model. It then renders each
 * emitted state as the visibility of the spinner, the empty message, the recent/popular list, the
 * result list and the offline banner. Typed query text is debounced before it is sent, and
 * destinations emitted by the view model go to the navigator. Events are bound to the view model
 * in onCreate and unbound in onDestroy.
 */
package com.fenrenex.app.features.search.presentation

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.fenrenex.app.R
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.features.search.SearchModule
import com.fenrenex.app.features.search.SearchScreenContract
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.SearchQueryChanged
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ViewBecameInvisible
import com.fenrenex.app.features.search.SearchScreenContract.UiEvent.ViewBecameVisible
import com.fenrenex.app.features.search.presentation.adapters.mapToViewEvents
import com.fenrenex.app.features.search.presentation.adapters.RecentPopularAdapter
import com.fenrenex.app.features.search.presentation.adapters.SearchAdapter
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : AppCompatActivity(R.layout.activity_search) {
    @Inject
    lateinit var navigator: SearchNavigator

    @Inject
    lateinit var viewModel: SearchViewModel

    private var searchAdapter = SearchAdapter(this)

    private val recentPopularAdapter = RecentPopularAdapter()

    // Carries the events the activity raises itself: visibility changes and debounced query text.
    // It is merged with the adapter events in onCreate.
    private val _emitter: PublishSubject<SearchScreenContract.UiEvent> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before every setup step below, because viewModel and navigator are
        // lateinit and throw if read before they are assigned.
        viewComponent(this).searchScreenComponent().searchModule(
                SearchModule(this)
        ).build().inject(this)

        super.onCreate(savedInstanceState)

        setupToolbar()

        setupSearchRecyclerView()

        setupRecentPopularRecyclerView()

        // Each adapter's events go through mapToViewEvents with a lambda that reads the search
        // field, so the mapping can use the query text at that moment.
        val events = Observable.merge(
                _emitter,
                searchAdapter.events().mapToViewEvents { getSearchFieldInput() },
                recentPopularAdapter.events().mapToViewEvents { getSearchFieldInput() }
        )

        viewModel.bind(events)

        viewModel.states.observe(this, Observer {
            progress.visibility = if (it.isLoading) View.VISIBLE else View.GONE

            // The empty message shows only when the last search found nothing and no load is
            // running.
            empty_search_results.visibility = if (it.zeroResultsFound and !it.isLoading) View.VISIBLE else View.GONE

            // The recent/popular list is the fallback view. It shows only when there are no
            // results, no zero-result notice and no spinner.
            recent_popular_adapter.visibility =
                    if (it.searchResults.isEmpty() and !it.zeroResultsFound and !it.isLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            recentPopularAdapter.items = it.recentPopularResults.items

            searchAdapter.setAdapterItems(it.searchResults)
            // Any state that carries a non-empty result list jumps to the top, so new results are
            // not shown at an old scroll offset.
            if (it.searchResults.isNotEmpty()) {
                search_recycler_view.scrollToPosition(0)
            }

            noInternetView.visibility = if (it.noInternet) View.VISIBLE else View.GONE
        })

        searchView.requestFocus()

        viewModel.destinations.observe(this, Observer(navigator::goTo))
    }

    private fun setupToolbar() {
        val searchView = searchView
        setupSearchView(searchView)
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onBackPressed()
        }
    }

    private fun setupSearchRecyclerView() {
        search_recycler_view.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        search_recycler_view.layoutManager = layoutManager

        val headerDecor = StickyHeaderDecoration(searchAdapter)
        search_recycler_view.addItemDecoration(headerDecor)

        // Vertical scrolling (dy non-zero) hides the keyboard and clears the search field's focus;
        // events with no vertical movement are ignored.
        search_recycler_view.scrollEvents().subscribe {
            if (it.dy != 0) hideKeyboard()
        }

        search_recycler_view.adapter = searchAdapter
    }

    private fun setupRecentPopularRecyclerView() {
        recent_popular_adapter.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(this)
        recent_popular_adapter.layoutManager = linearLayoutManager

        val stickyHeaderDecoration = StickyHeaderDecoration(recentPopularAdapter)
        recent_popular_adapter.addItemDecoration(stickyHeaderDecoration)

        recent_popular_adapter.scrollEvents().subscribe {
            if (it.dy != 0) hideKeyboard()
        }

        recent_popular_adapter.adapter = recentPopularAdapter
    }

    private fun hideKeyboard() {
        DeviceUtil.hideKeyboard(this)
        searchView?.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        _emitter.onNext(ViewBecameVisible)
    }

    override fun onPause() {
        super.onPause()
        // On leaving, the current query is reported together with the counters of whichever list
        // is in use.
        _emitter.onNext(ViewBecameInvisible(searchResultCounters(), getSearchFieldInput()))
    }

    // Uses the search adapter's counters when it holds any items, and otherwise those of the
    // recent/popular adapter.
    private fun searchResultCounters() =
            if (searchAdapter.itemCount > 0) searchAdapter.getCounters()
            else recentPopularAdapter.getCounters()

    // The launch intent is applied here, after onCreate has configured the search view. Returning
    // true lets the menu be displayed.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent != null) {
            handleIntent(intent)
        }

        return true
    }

    private fun setupSearchView(searchView: SearchView) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // skipInitialValue drops the text emitted on subscribe. debounce then waits for 300 ms
        // without changes on the main thread, so typing "bach" quickly yields one
        // SearchQueryChanged carrying "bach".
        val debouncedSearchView: Observable<SearchViewQueryTextEvent> =
                searchView.queryTextChangeEvents()
                        .skipInitialValue()
                        .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        // switchMapCompletable only runs side effects for each event, and the returned Completable
        // finishes at once. A submitted query also hides the keyboard.
        val subscription: Disposable = debouncedSearchView.switchMapCompletable {
            val query = it.queryText.toString()
            _emitter.onNext(SearchQueryChanged(query))

            if (it.isSubmitted) {
                DeviceUtil.hideKeyboard(this)
            }

            Completable.complete()
        }.subscribe(Action { })

        disposables.add(subscription)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    // Only ACTION_SEARCH intents set a query. setQuery with submit true feeds it into the
    // debounced text stream, so an external search takes the same path as typed text.
    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            searchView?.setQuery(query, true)
        }
    }

    private fun getSearchFieldInput() = searchView?.query.toString()

    // The query subscription is cleared and the view model unbound before super.onDestroy.
    override fun onDestroy() {
        disposables.clear()
        viewModel.unbind()

        super.onDestroy()
    }

    companion object {

        /**
         * A null query gives a plain launch intent. Otherwise the intent is marked ACTION_SEARCH
         * with the query, which handleIntent later places in the search view.
         */
        fun createIntent(context: Context, query: String?): Intent {
            val intent = Intent(context, SearchActivity::class.java)

            if (query != null) {
                intent.action = Intent.ACTION_SEARCH
                intent.putExtra(SearchManager.QUERY, query)
            }

            return intent
        }
    }
}
