/*
 * Shows one browse category's recordings as a paged list, with a spinner that re-sorts it.
 * Dependencies are injected in onCreate. The list, spinner and media controller are wired in
 * onCreateView. The presenter is bound in onViewCreated and unbound in onDestroyView, so its calls
 * into the view, many of which use requireView, fit inside that window. The presenter drives the
 * screen through the View interface: updateRecordings replaces the rows, addRecordings appends a
 * page, and the other callbacks toggle loading state, the spinner and the no-internet view.
 */
package com.fenrenex.app.features.browse.category.presentation.page.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.presentation.adapters.onUserScrolledTo
import com.fenrenex.app.common.presentation.adapters.setOnScrolledToListener
import com.fenrenex.app.common.presentation.utils.convertSortByToApiValue
import com.fenrenex.app.common.presentation.utils.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import javax.inject.Inject

class RecordingsFragment : Fragment(), RecordingsPresenter.View {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    internal lateinit var recordingsPresenter: RecordingsPresenter

    internal lateinit var recordingsAdapter: RecordingsAdapter
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the saved value from preferences until the user picks an entry, then the spinner's
     * display label.
     */
    private lateinit var sortBy: String

    /**
     * Reads the adapter, so it is only valid after onCreateView has created it.
     */
    override val recordingsCount: Int
        get() = recordingsAdapter.itemCount

    override lateinit var recordingsGroupId: String
    override lateinit var recordingsGroupType: String

    private val mediaControllerConnector = MediaControllerConnector()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // orEmpty turns missing arguments into empty strings. These fields are set before
        // bindView, so the presenter can read them.
        recordingsGroupId = arguments?.getString(KEY_RECORDINGS_GROUP_ID).orEmpty()
        recordingsGroupType = arguments?.getString(KEY_BROWSE_CATEGORY_TYPE).orEmpty()

        val view = inflater.inflate(
            R.layout.fragment_recordings,
            container,
            false
        )

        view.findViewById<RecyclerView>(R.id.recordings_list).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recordings_list).layoutManager = layoutManager
        // Scroll positions go to the presenter, which decides what to do with them.
        view.findViewById<RecyclerView>(R.id.recordings_list).setOnScrolledToListener {
            recordingsPresenter.onUserScrolledTo(it)
        }

        recordingsAdapter = RecordingsAdapter(
            requireContext(),
            recordingsGroupId
        )

        view.findViewById<RecyclerView>(R.id.recordings_list).adapter = recordingsAdapter
        // Gives the adapter a fixed "profile" context value for every instance of this screen.
        recordingsAdapter.previousContext = "profile"

        // The adapter has no controller until this callback runs. The connection is released in
        // onDestroyView.
        mediaControllerConnector.connectToMediaController(context) { mediaControllerCompat ->
            recordingsAdapter.mediaControllerCompat = mediaControllerCompat
        }

        sortBy = preferencesManager.getSortRecordingBy()

        val sortOptions = requireContext().resources.getStringArray(R.array.sort_recording_entries)
        val adapter =
            ArrayAdapter(requireContext(), R.layout.spinner_header, sortOptions)
        adapter.setDropDownViewResource(R.layout.spinner_selection)
        view.findViewById<Spinner>(R.id.sortBySpinner).adapter = adapter
        // The saved value is converted back to its display label to find which spinner entry to
        // show first.
        val selectionIndex = sortOptions.indexOf(sortBy.convertSortByToDisplayValue(requireContext()))
        view.findViewById<Spinner>(R.id.sortBySpinner).setSelection(selectionIndex)
        // Spinner reports its current selection once after layout, so onSortByChanged also runs
        // for the restored choice.
        view.findViewById<Spinner>(R.id.sortBySpinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                sortBy = sortOptions[position]

                // Clears the old rows first, so results for the new sort order are not mixed with
                // the previous ones.
                recordingsAdapter.clear()
                val sortByParam = sortBy.convertSortByToApiValue(requireContext())
                preferencesManager.saveSortRecordingBy(sortByParam)
                recordingsPresenter.onSortByChanged(sortByParam)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordingsPresenter.bindView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recordingsPresenter.unbindView()
        mediaControllerConnector.disconnectFromMediaController()
    }

    override fun showFetchingMore() {
        // The spinner stays disabled while a page loads, so the sort order cannot change in the
        // middle of a fetch. hideFetchingMore enables it again.
        recordingsAdapter.isFetchingNextPage = true
        requireView().findViewById<Spinner>(R.id.sortBySpinner).isEnabled = false
    }

    override fun hideFetchingMore() {
        recordingsAdapter.isFetchingNextPage = false
        requireView().findViewById<Spinner>(R.id.sortBySpinner).isEnabled = true
    }

    override fun updateRecordings(
        recordings: List<RecordingWithDownloadStatus>,
        isPlayIndividualTracksOn: Boolean
    ) {
        // Every recording in the batch gets the same play-individual-tracks flag.
        recordingsAdapter.updateRecordings(recordings.map {
            RecordingsAdapterData(
                it,
                isPlayIndividualTracksOn
            )
        })
    }

    override fun addRecordings(
        recordings: List<RecordingWithDownloadStatus>,
        isPlayIndividualTracksOn: Boolean
    ) {
        // Appends to the existing rows rather than replacing them, as updateRecordings does.
        recordingsAdapter.addRecordings(recordings.map {
            RecordingsAdapterData(
                it,
                isPlayIndividualTracksOn
            )
        })
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility =
            View.VISIBLE
        // Each call replaces the previous retry action.
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        requireView().findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility =
            View.GONE
    }

    override fun showError(error: RetrofitException) {
        // The error's contents are ignored, so every failure shows the same generic message.
        showErrorToast(requireContext(), requireContext().getString(R.string.error_generic))
    }

    companion object {
        /**
         * This key must match between newInstance and onCreateView.
         */
        private const val KEY_RECORDINGS_GROUP_ID = "artist_id"
        private const val KEY_BROWSE_CATEGORY_TYPE = "KEY_BROWSE_CATEGORY_TYPE"

        /**
         * Creating the fragment without this method leaves it with no arguments, so the group id
         * and type become empty strings.
         */
        fun newInstance(
            browseCategoryId: String,
            browserCategoryType: String
        ): RecordingsFragment {
            val recordingsBundle = Bundle()
            recordingsBundle.putString(KEY_RECORDINGS_GROUP_ID, browseCategoryId)
            recordingsBundle.putString(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)

            val recordingsFragment = RecordingsFragment()
            recordingsFragment.arguments = recordingsBundle

            return recordingsFragment
        }
    }
}
