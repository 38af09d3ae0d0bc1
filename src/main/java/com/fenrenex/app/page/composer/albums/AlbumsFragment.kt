/*
 * Shows an artist's albums in a paged list and lets the user choose their sort order. The artist
 * id comes from the arguments set by newInstance. AlbumsPresenter drives loading and calls back
 * through the View methods here, which pass rows to AlbumsAdapter and switch the loading,
 * no-internet and error states on and off. Scroll positions go to the presenter. A sort change
 * clears the list, saves the choice and asks the presenter to reload.
 */
package com.fenrenex.app.page.composer.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrenex.app.R
import com.fenrenex.app.common.onUserScrolledTo
import com.fenrenex.app.common.setOnScrolledToListener
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.convertSortByToApiValue
import com.fenrenex.app.util.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast

import kotlinx.android.synthetic.main.fragment_albums.*

import javax.inject.Inject

class AlbumsFragment : Fragment(), AlbumsPresenter.View {
    override lateinit var artistId: String
    @Inject internal lateinit var presenter: AlbumsPresenter
    @Inject lateinit var preferencesManager: PreferencesManager
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var albumsAdapter: AlbumsAdapter
    private lateinit var sortBy: String

    /**
     * Counts only the loaded albums, as given by currentItemCount.
     */
    override fun getAlbumsCount(): Int = albumsAdapter.currentItemCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        if (activity != null) {
            // The id is read only when the fragment is attached to an activity, and the argument
            // must be present or this throws.
            artistId = arguments!!.getString(KEY_ARTIST_ID)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        albumsView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity)
        albumsView.layoutManager = layoutManager
        albumsAdapter = AlbumsAdapter()
        albumsView.adapter = albumsAdapter

        // Each scroll position the list reports goes to the presenter.
        albumsView.setOnScrolledToListener {
            presenter.onUserScrolledTo(it)
        }

        // The preference holds the API value, which is turned into its display value to pick the
        // spinner entry.
        sortBy = preferencesManager.getSortAlbumsBy()
        val sortOptions = context!!.resources.getStringArray(R.array.sort_albums_entries)
        val adapter = ArrayAdapter(context!!, R.layout.spinner_header, sortOptions)
        adapter.setDropDownViewResource(R.layout.spinner_selection)

        sortBySpinner.adapter = adapter
        sortBySpinner.setSelection(sortOptions.indexOf(convertSortByToDisplayValue(sortBy, context!!)))
        sortBySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // From here on, sortBy holds the display text, which is converted to the API value
                // before saving and reloading.
                sortBy = sortOptions[position]
                // Rows in the old order are removed before the presenter loads the new one.
                albumsAdapter.clear()
                val sortByApiValue = convertSortByToApiValue(sortBy, context!!)
                preferencesManager.saveSortAlbumsBy(sortByApiValue)
                presenter.onSortByChanged(sortByApiValue)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The presenter is bound last so its callbacks find albumsAdapter and the spinner already
        // set up.
        presenter.bindView(this)
    }

    override fun onDestroyView() {
        // The presenter is unbound before the views go away, so no callback touches a destroyed
        // list.
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }

    override fun addAlbums(albums: List<PlaylistWithDownloadState>) {
        albumsAdapter.addAlbums(albums)
    }

    override fun updateAlbums(albums: List<PlaylistWithDownloadState>) {
        albumsAdapter.updateDownloadStates(albums)
    }

    override fun showFetchingMore() {
        albumsAdapter.setFetchingNextPage(true)
        // Sorting is locked while a page loads and unlocked again in hideFetchingMore.
        sortBySpinner.isEnabled = false
    }

    override fun hideFetchingMore() {
        albumsAdapter.setFetchingNextPage(false)
        sortBySpinner.isEnabled = true
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        viewNoInternet.visibility = View.VISIBLE
        viewNoInternet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        viewNoInternet.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(context!!, error.getDisplayMessage(context!!))
    }

    companion object {
        const val KEY_ARTIST_ID = "KEY_ARTIST_ID"

        /**
         * Stores the artist id under KEY_ARTIST_ID, which onCreate reads back.
         */
        fun newInstance(artistId: String): AlbumsFragment {
            val args = Bundle()
            args.putString(KEY_ARTIST_ID, artistId)
            val fragment = AlbumsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
