/*
 * Shows an artist's albums in a paged list that AlbumsPresenter fills through the View interface
 * this fragment implements. onCreate injects the presenter and preferences and reads the artist
 * id. onViewCreated then builds the list, forwards scroll positions to the presenter and sets up a
 * sort spinner backed by saved preferences. The presenter is bound at the end of onViewCreated and
 * unbound in onDestroyView, so its callbacks only run while the views exist.
 */
package com.fenrenex.app.features.browse.category.presentation.page.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.presentation.adapters.onUserScrolledTo
import com.fenrenex.app.common.presentation.adapters.setOnScrolledToListener
import com.fenrenex.app.common.presentation.utils.convertSortByToApiValue
import com.fenrenex.app.common.presentation.utils.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent

import kotlinx.android.synthetic.main.fragment_albums.*

import javax.inject.Inject

class AlbumsFragment : Fragment(), AlbumsPresenter.View {

    companion object {

        const val KEY_ARTIST_ID = "KEY_ARTIST_ID"

        /**
         * The artist id goes into the arguments Bundle, and onCreate reads it back with a non-null
         * assertion, so creating the fragment any other way throws there.
         */
        fun newInstance(artistId: String): AlbumsFragment {

            val args = Bundle()
            args.putString(KEY_ARTIST_ID, artistId)

            val fragment = AlbumsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    internal lateinit var presenter: AlbumsPresenter

    @Inject
    lateinit var preferencesManager: PreferencesManager

    private lateinit var albumsAdapter: AlbumsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var sortBy: String

    override lateinit var artistId: String

    /**
     * Reads from albumsAdapter, which is a lateinit set in onViewCreated, so calling this earlier
     * throws.
     */
    override val albumsCount: Int
        get() = albumsAdapter.currentItemCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewComponent(this).inject(this)

        // artistId is assigned only while an activity is attached; otherwise the lateinit stays
        // unset.
        activity?.let {
            val args = arguments!!
            artistId = args.getString(KEY_ARTIST_ID)!!
        }
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        albumsView.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(activity)
        albumsView.layoutManager = layoutManager

        albumsAdapter = AlbumsAdapter()
        albumsView.adapter = albumsAdapter

        /* Set scrolled to listener after setting the adapter. */
        albumsView.setOnScrolledToListener { presenter.onUserScrolledTo(it) }

        sortBy = preferencesManager.getSortAlbumsBy()

        val sortAdapter =
            ArrayAdapter<String>(requireContext(), R.layout.spinner_header, resources.getStringArray(R.array.sort_albums_entries))
        sortAdapter.setDropDownViewResource(R.layout.spinner_selection)

        sortBySpinner.adapter = sortAdapter

        // This is the same array that feeds the spinner, so spinner positions map straight to
        // indexes here; indexOf gives -1 when the saved value has no matching display entry.
        val sortByListRoot = resources.getStringArray(R.array.sort_albums_entries)
        val sortByDisplayValue = sortBy.convertSortByToDisplayValue(requireContext())
        val index = sortByListRoot.indexOf(sortByDisplayValue)
        sortBySpinner.setSelection(index)

        sortBySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // sortBy holds the display text; for example, position 2 picks the third entry of
                // sort_albums_entries, which is turned into its API value before it is saved or
                // sent.
                sortBy = sortByListRoot[position]
                // Clearing first keeps albums loaded under the old order from mixing with the
                // pages fetched for the new one.
                albumsAdapter.clear()

                val apiSortBy = sortBy.convertSortByToApiValue(requireContext())
                preferencesManager.saveSortAlbumsBy(apiSortBy)

                presenter.onSortByChanged(apiSortBy)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing to do
            }
        }

        // Binding comes last so that any presenter callback finds the adapter and spinner already
        // in place.
        presenter.bindView(this)
    }

    override fun onDestroyView() {
        // Unbinding before super stops presenter callbacks from reaching views that are being torn
        // down.
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }

    override fun addAlbums(albums: List<PlaylistWithDownloadState>) {
        albumsAdapter.addAlbums(albums)
    }

    /**
     * Refreshes only the download states of albums already shown; it does not append.
     */
    override fun updateAlbums(albums: List<PlaylistWithDownloadState>) {
        albumsAdapter.updateDownloadStates(albums)
    }

    override fun showFetchingMore() {
        // Sorting is locked while a page loads, so the list can't be cleared mid-fetch;
        // hideFetchingMore unlocks it.
        albumsAdapter.isFetchingNextPage = true
        sortBySpinner.isEnabled = false
    }

    override fun hideFetchingMore() {
        albumsAdapter.isFetchingNextPage = false
        sortBySpinner.isEnabled = true
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        viewNoInternet.visibility = View.VISIBLE
        // The retry action comes from the presenter, so the fragment only shows the view and
        // passes clicks on.
        viewNoInternet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        viewNoInternet.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        requireContext().showErrorToast(error.getDisplayMessage(requireContext()))
    }
}
