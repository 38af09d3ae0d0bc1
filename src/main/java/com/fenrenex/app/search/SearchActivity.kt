/*
 * Runs a search screen that passes query edits and result taps to an injected SearchPresenter, and
 * shows whatever state that presenter sends back through the SearchPresenter.View callbacks. The
 * presenter is injected before super.onCreate and bound once the toolbar and list exist. It is
 * told about visibility in onResume and onPause and unbound in onDestroy. A query comes either
 * from typing in the toolbar SearchView or from an ACTION_SEARCH intent, which is replayed into
 * that SearchView after the menu is built. Results fill a single SearchResultListAdapter whose
 * sticky-header cache is cleared on every new result set.
 */
package com.fenrenex.app.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.Artist
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.page.composition.CompositionActivity
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.search.data.SearchResult
import com.fenrenex.app.search.data.WorkSearchResult
import com.fenrenex.app.util.StringUtil
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.core.util.DeviceUtil
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

class SearchActivity : AppCompatActivity(), SearchPresenter.View {
    @Inject lateinit var presenter: SearchPresenter

    private var searchView: SearchView? = null
    private var headerDecoration: StickyHeaderDecoration? = null
    /**
     * The adapter is built at field initialisation with an empty SearchResult, so it already
     * exists when setupRecyclerView wraps it in the header decoration. The same instance is kept
     * for the whole screen, and later results replace its items instead of swapping adapters.
     */
    private var adapter = SearchResultListAdapter(SearchResult(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit presenter is set before any later step reads it;
        // reading it earlier would throw.
        createViewComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setupToolbar()
        setupRecyclerView()
        // bindView comes last, so a presenter that calls back at once finds the toolbar, list and
        // adapter already set up.
        presenter.bindView(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.berlin))
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The decoration wraps the same adapter so header lookups match its positions; it is
        // stored so showResults can clear its cache.
        headerDecoration = StickyHeaderDecoration(adapter).also {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.addOnScrollListener(OnScrollListener())
        adapter.setOnSearchResultSelectionListener(OnSearchResultSelectionListener())
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewBecameVisible()
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewBecameInvisible()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_search, menu)
        setupSearchView(menu)
        // The launching intent is handled here rather than in onCreate because searchView only
        // exists after the menu is inflated; before that, setQuery in handleIntent would do
        // nothing.
        if (intent != null) {
            handleIntent(intent)
        }
        return true
    }

    private fun setupSearchView(menu: Menu) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.berlin))
            it.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Turning iconified off shows the field expanded instead of as a collapsed icon.
            it.isIconified = false
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit only hides the keyboard, because searching is driven by text changes.
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default search action.
                override fun onQueryTextSubmit(query: String): Boolean {
                    DeviceUtil.hideKeyboard(this@SearchActivity)
                    return true
                }

                // The new text is not passed on; the presenter reads it back through
                // getSearchFieldInput.
                override fun onQueryTextChange(newQuery: String): Boolean {
                    presenter.onSearchQueryChanged()
                    return true
                }
            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so later reads of intent, such as when the menu is built again,
        // see the latest query.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Setting the query changes the text, which reaches the presenter through
            // onQueryTextChange; submit=true also runs onQueryTextSubmit, which hides the
            // keyboard.
            searchView?.setQuery(query, true)
        }
    }

    override fun showProgress() {
        // The empty-result message is hidden first so it never shows together with the spinner.
        hideEmptyResultView()
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showResults(searchResult: SearchResult) {
        // Cached headers belong to the old positions, so they are dropped before the items are
        // replaced; otherwise stale headers could be drawn over the new list.
        headerDecoration?.clearHeaderCache()
        adapter.setAdapterItems(searchResult)
        // Emptiness is judged from the adapter's item count after the update, not from the
        // SearchResult passed in.
        if (adapter.itemCount == 0) {
            showEmptyResultView()
        } else {
            hideEmptyResultView()
        }
        hideNoInternetError()
        // A new result set always starts scrolled to its first item.
        recyclerView.scrollToPosition(0)
    }

    override fun showInitialState() {
        initialView.visibility = View.VISIBLE
        adapter.setAdapterItems(null)
        hideEmptyResultView()
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        noInternetView.visibility = View.VISIBLE
        noInternetView.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        noInternetView.visibility = View.GONE
    }

    override fun hideInitialState() {
        initialView.visibility = View.GONE
    }

    /**
     * The visibility of initialView doubles as the presenter's initial-state flag.
     */
    override fun isInitialState() = initialView.visibility == View.VISIBLE

    override fun showEmptyResultView() {
        noResultsFound.visibility = View.VISIBLE
        // Showing the empty message also ends any progress display.
        hideProgress()
    }

    override fun hideEmptyResultView() {
        noResultsFound.visibility = View.GONE
    }

    override fun getSearchFieldInput() = searchView?.query.toString()

    /**
     * The counters are a snapshot of the adapter's current counts at the moment of the call.
     */
    override fun getResultsCounters() = SearchResultCounters(
            adapter.resultsCount,
            adapter.artistsResultsCount,
            adapter.recordingResultsCount,
            adapter.workResultsCount,
            adapter.albumsResultsCount,
            adapter.playlistsResultsCount)

    override fun startArtistActivity(artist: Artist) {
        // The !! operators throw if the artist has no id or name; "artists" is passed as the
        // category.
        BrowseCategoryActivity.startForArtist(this, artist.id!!, artist.name!!, "artists")
    }

    /**
     * Throws if the work id, its title or the title text is null; all composers are joined into
     * one string by StringUtil.
     */
    override fun startCompositionActivity(work: WorkSearchResult) =
            CompositionActivity.start(this, work.id!!, work.title!!.title!!, work.firstComposer.id, StringUtil.getComposerNames(work.composers))

    /**
     * RecordingActivity.start takes composerId before recordingId, the reverse of this method's
     * parameters.
     */
    override fun startRecordingActivity(recordingId: String, composerId: String) =
            RecordingActivity.start(this, composerId, recordingId, "search")

    override fun startPlaylistActivity(contentId: String, type: DiscoverItemType) =
            PlaylistActivity.start(this, type, contentId, null, "search")

    override fun onDestroy() {
        // The view is unbound before super.onDestroy so the presenter stops calling back into a
        // dying activity.
        presenter.unbindView()
        super.onDestroy()
    }

    // Hides the keyboard as soon as the user starts dragging the result list
    inner class OnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only a user drag hides the keyboard; fling and settle states are ignored.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                DeviceUtil.hideKeyboard(this@SearchActivity)
                // Clearing focus stops the field from reopening the keyboard while the list is
                // being read.
                searchView?.clearFocus()
            }
        }
    }

    /**
     * Every callback forwards position, item and top-hit flag to the presenter unchanged; the
     * presenter then picks a destination through the start*Activity methods.
     */
    inner class OnSearchResultSelectionListener : SearchResultListAdapter.OnSearchResultSelectionListener {
        override fun onArtistResultSelected(position: Int, artist: Artist, isTopHit: Boolean) =
                presenter.onArtistResultSelected(position, artist, isTopHit)

        override fun onCompositionResultSelected(position: Int, work: WorkSearchResult, isTopHit: Boolean) =
                presenter.onCompositionResultSelected(position, work, isTopHit)

        override fun onRecordingResultSelected(position: Int, recordingId: String, composerId: String, isTopHit: Boolean) =
                presenter.onRecordingResultSelected(position, recordingId, composerId, isTopHit)

        override fun onAlbumResultSelected(position: Int, albumId: String, isTopHit: Boolean) =
                presenter.onAlbumResultSelected(position, albumId, isTopHit)

        override fun onPlaylistResultSelected(position: Int, playlistId: String, isTopHit: Boolean) =
                presenter.onPlaylistResultSelected(position, playlistId, isTopHit)
    }

    companion object {
        fun createIntent(context: Context, query: String? = null) =
                Intent(context, SearchActivity::class.java).apply {
                    // Without a query the intent has no action or extra; with one it becomes
                    // ACTION_SEARCH carrying the text, which handleIntent later puts into the
                    // field.
                    query?.let {
                        action = Intent.ACTION_SEARCH
                        putExtra(SearchManager.QUERY, it)
                    }
                }

        fun createNewTaskIntent(context: Context) = Intent(context, SearchActivity::class.java).apply {
            // Starts this screen as the root of a fresh task, finishing any activities already in
            // that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
