/*
 * A fragment that shows a paged, sortable list of recordings for a group id and type taken from
 * its arguments. onCreate injects the preferences, scheduler and presenter, and onCreateView then
 * builds the list, adapter, media-controller link and sort spinner. The presenter is bound in
 * onViewCreated and fills the list through the View callbacks here, which replace or append rows,
 * toggle the loading state and show errors. Choosing a sort clears the list, stores the choice and
 * asks the presenter to reload, and onDestroyView unbinds the presenter before dropping the
 * controller.
 */
package com.fenrenex.app.page.composer.recordings

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.common.onUserScrolledTo
import com.fenrenex.app.common.setOnScrolledToListener
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.RecordingsAdapter
import com.fenrenex.app.page.RecordingsAdapterData
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.R
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.convertSortByToApiValue
import com.fenrenex.app.util.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_recordings.view.*

class RecordingsFragment : Fragment(), RecordingsPresenter.View {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    internal lateinit var recordingsPresenter: RecordingsPresenter

    internal lateinit var layoutManager: LinearLayoutManager


    private val mediaControllerConnector = MediaControllerConnector();

    internal lateinit var recordingsAdapter: RecordingsAdapter


    override lateinit var recordingsGroupId: String

    override lateinit var recordingsGroupType: String


    // Reads the adapter, so it throws if called before onCreateView has created recordingsAdapter.
    override val recordingsCount: Int
        get() = recordingsAdapter.itemCount

    private lateinit var sortBy: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads preferencesManager and recordingsPresenter
        // right away.
        createViewComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument becomes an empty string; newInstance always sets both keys.
        recordingsGroupId = arguments?.getString(KEY_BROWSE_CATEGORY_ID) ?: ""
        recordingsGroupType = arguments?.getString(KEY_BROWSE_CATEGORY_TYPE) ?: ""
        val layout = inflater.inflate(R.layout.fragment_recordings, container, false)
        layout.recordings_list.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        layout.recordings_list.layoutManager = layoutManager
        // Scroll positions reported by the list go straight to the presenter.
        layout.recordings_list.setOnScrolledToListener { recordingsPresenter.onUserScrolledTo(it) }

        recordingsAdapter = RecordingsAdapter(context!!, recordingsGroupId)
        layout.recordings_list.adapter = recordingsAdapter
        recordingsAdapter.setPreviousContext(PREVIOUS_CONTEXT)

        // The adapter gets a controller only when this listener fires, so rows can exist before
        // playback control is wired.
        mediaControllerConnector.connectToMediaController(context,
            object : MediaControllerConnector.OnConnectedListener {
                override fun onConnected(mediaController: MediaControllerCompat) {
                    recordingsAdapter.setMediaControllerCompat(mediaController)
                }
            })
        // The preference is stored in API form, which is why it is converted to its display form
        // below before being looked up in the spinner entries.
        sortBy = preferencesManager.getSortRecordingBy()

        val sortOptionsBy = context!!.resources.getStringArray(R.array.sort_recording_entries)

        val sortOptionsAdapter = ArrayAdapter<String>(context, R.layout.spinner_header, sortOptionsBy)
        sortOptionsAdapter.setDropDownViewResource(R.layout.spinner_selection)
        layout.sortBySpinner.adapter = sortOptionsAdapter
        val sortByPosition = sortOptionsBy.indexOf(sortBy.convertSortByToDisplayValue(context!!))
        layout.sortBySpinner.setSelection(sortByPosition)
        // Besides user picks, a Spinner reports its initial selection once laid out, so this
        // handler can also run when the screen first appears.
        layout.sortBySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // From here sortBy holds the display string; the API value is derived from it for
                // storage and for the presenter.
                sortBy = sortOptionsBy[position]
                // Clearing before the presenter reloads keeps rows in the old order from mixing
                // with the newly sorted results.
                recordingsAdapter.clear()
                val apiValue = sortBy.convertSortByToApiValue(context!!)
                preferencesManager.saveSortRecordingBy(apiValue)
                recordingsPresenter.onSortByChanged(apiValue)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until the view exists, because the callbacks use requireView() and the
        // adapter.
        recordingsPresenter.bindView(this)
    }


    override fun onDestroyView() {
        // Unbinding first stops presenter callbacks from reaching a view that is being torn down.
        recordingsPresenter.unbindView()
        mediaControllerConnector.disconnectFromMediaController()
        super.onDestroyView()
    }

    override fun showFetchingMore() {
        recordingsAdapter.setFetchingNextPage(true)
        // The spinner is locked while a page loads, so the sort order cannot change in the middle
        // of a fetch.
        requireView().sortBySpinner.isEnabled = false;
    }

    override fun hideFetchingMore() {
        recordingsAdapter.setFetchingNextPage(false)
        requireView().sortBySpinner.isEnabled = true;
    }

    override fun updateRecordings(
        recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>,
        isPlayIndividualTracksOn: Boolean
    ) {
        // Replaces the whole list, wrapping each recording with the same play-individual-tracks
        // flag.
        recordingsAdapter.updateRecordings(recordings.map {
            RecordingsAdapterData(it, isPlayIndividualTracksOn)
        })
    }

    override fun addRecordings(
        recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>,
        isPlayIndividualTracksOn: Boolean
    ) {
        // Appends a further page to the existing rows instead of replacing them.
        recordingsAdapter.addRecordings(recordings.map {
            RecordingsAdapterData(it, isPlayIndividualTracksOn)
        })
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        requireView().view_no_internet.visibility = View.VISIBLE
        // The retry action comes from the presenter and is reattached each time the error is
        // shown.
        requireView().view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        requireView().view_no_internet.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        // The exception's details are ignored, and the user sees only the generic error text.
        val message = context!!.getString(R.string.error_generic)
        context!!.showErrorToast(message)
    }

    companion object {
        /**
         * Passed to the adapter through setPreviousContext in onCreateView.
         */
        const val PREVIOUS_CONTEXT: String = "profile"
        /**
         * Arguments are set before the fragment is returned, so onCreateView can read both values.
         */
        fun newInstance(browseCategoryId: String, browserCategoryType: String): RecordingsFragment {
            val args = Bundle()
            args.putString(KEY_BROWSE_CATEGORY_ID, browseCategoryId)
            args.putString(KEY_BROWSE_CATEGORY_TYPE, browserCategoryType)
            val fragment = RecordingsFragment()
            fragment.arguments = args
            return fragment
        }

        private const val KEY_BROWSE_CATEGORY_ID = "artist_id"
        private const val KEY_BROWSE_CATEGORY_TYPE = "KEY_BROWSE_CATEGORY_TYPE"
    }
}
