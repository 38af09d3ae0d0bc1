/*
 * Shows the recordings of one composition as a paged list that a RecordingsPresenter fills, with
 * this activity bound as its view. The launching intent carries the composition id and optional
 * title and composer fields, and each page added later can overwrite that header text from its
 * first recording. A spinner picks the sort order: the choice is saved to preferences, the list is
 * cleared and the presenter is told. A media controller connection is passed to the adapter once
 * it connects, and onDestroy releases that connection and the presenter binding.
 */
package com.fenrenex.app.features.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.data.repository.RecordingRepository
import com.fenrenex.app.common.presentation.adapters.onUserScrolledTo
import com.fenrenex.app.common.presentation.adapters.setOnScrolledToListener
import com.fenrenex.app.common.presentation.utils.convertSortByToApiValue
import com.fenrenex.app.common.presentation.utils.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.PlayerActivity
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsAdapter
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsAdapterData
import com.fenrenex.app.features.browse.category.presentation.page.recordings.RecordingsPresenter
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import javax.inject.Inject

class WorkActivity : PlayerActivity(), RecordingsPresenter.View {

    companion object {
        private const val COMPOSITION_ID = "composition_id"
        private const val COMPOSITION_TITLE = "composition_title"
        private const val COMPOSER_NAME = "composer_name"
        private const val COMPOSER_ID = "composer_id"

        /**
         * Only compositionId is always put; null optional arguments are left out, so onCreate
         * reads a missing title or composer name as an empty string and a missing composer id as
         * null.
         */
        fun createIntent(context: Context, compositionId: String, compositionTitle: String? = null, composerId: String? = null , composerName: String? = null): Intent {
            return Intent(context, WorkActivity::class.java).apply {
                putExtra(COMPOSITION_ID, compositionId)
                compositionTitle?.let { putExtra(COMPOSITION_TITLE, compositionTitle) }
                composerId?.let { putExtra(COMPOSER_ID, composerId) }
                composerName?.let { putExtra(COMPOSER_NAME, composerName) }
            }
        }

        fun start(context: Context, compositionId: String,
                  compositionTitle: String?, composerId: String? , composerName: String?) {
            context.startActivity(createIntent(context, compositionId,
                compositionTitle, composerId, composerName))
        }
    }

    @Inject lateinit var schedulerProvider: BaseSchedulerProvider
    @Inject lateinit var presenter: RecordingsPresenter
    @Inject lateinit var recordingRepository: RecordingRepository
    @Inject lateinit var preferencesManager: PreferencesManager

    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var recordingsListAdapter: RecordingsAdapter

    /**
     * Kept nullable, unlike the other fields, so setWorkInfo can tell whether the intent supplied
     * a composer id.
     */
    private var composerId: String? = null
    private lateinit var composerName: String
    private lateinit var compositionTitle: String
    private lateinit var compositionId: String
    /**
     * Holds the stored preference value after onCreate, but the spinner's display label after the
     * user picks an option.
     */
    private lateinit var sortBy: String

    private val mediaControllerConnector: MediaControllerConnector = MediaControllerConnector()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected lateinit field is read, or that read throws.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_work)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        compositionId = intent.extras?.getString(COMPOSITION_ID) ?: ""
        compositionTitle = intent.extras?.getString(COMPOSITION_TITLE) ?: ""
        composerName = intent.extras?.getString(COMPOSER_NAME) ?: ""
        composerId = intent.extras?.getString(COMPOSER_ID)

        findViewById<TextView>(R.id.composer).text = composerName
        findViewById<TextView>(R.id.titleTV).text = compositionTitle

        findViewById<RecyclerView>(R.id.recordings_list).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recordings_list).layoutManager = layoutManager

        // Falls back to an empty composer id when the intent had none; setWorkInfo later passes
        // the real id through setComposer.
        recordingsListAdapter = RecordingsAdapter(this, composerId ?: "")
        recordingsListAdapter.previousContext = "work"
        findViewById<RecyclerView>(R.id.recordings_list).adapter = recordingsListAdapter
        // Forwards each position the list reports to the presenter, which receives it through
        // onUserScrolledTo.
        findViewById<RecyclerView>(R.id.recordings_list).setOnScrolledToListener {
            presenter.onUserScrolledTo(it)
        }

        // Until the connection completes, the adapter keeps whatever controller it had, so it must
        // cope with having none.
        mediaControllerConnector.connectActivityToMediaController(this, object: MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                recordingsListAdapter.mediaControllerCompat = mediaControllerCompat
            }
        })

        sortBy = preferencesManager.getSortRecordingBy()
        val sortOptions = resources.getStringArray(R.array.sort_recording_entries)
        val recordingsSortOptionSpinnerAdapter = ArrayAdapter(this, R.layout.spinner_header, sortOptions)
        recordingsSortOptionSpinnerAdapter.setDropDownViewResource(R.layout.spinner_selection)
        findViewById<Spinner>(R.id.sortBySpinner).adapter = recordingsSortOptionSpinnerAdapter

        // The stored value is mapped to its display label and looked up among the options; when no
        // label matches, indexOf gives -1 and that is what reaches setSelection.
        val selectionPosition = sortOptions.indexOf(sortBy.convertSortByToDisplayValue(this))
        findViewById<Spinner>(R.id.sortBySpinner).setSelection(selectionPosition)

        // Android spinners can report the current selection on their first layout, so this
        // listener may run once at startup and reload the list with the restored order.
        findViewById<Spinner>(R.id.sortBySpinner).onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // For example, picking position 2 stores the label sortOptions[2] here, and only
                // its converted API value is saved and sent to the presenter.
                sortBy = sortOptions[position]
                // Cleared before the presenter reloads, so results in the new order are not
                // appended after rows loaded in the old order.
                recordingsListAdapter.clear()
                val sortByApiValue = sortBy.convertSortByToApiValue(this@WorkActivity)
                preferencesManager.saveSortRecordingBy(sortByApiValue)
                presenter.onSortByChanged(sortByApiValue)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        })

        // Bound last, once the adapter and spinner exist, because the presenter may call back into
        // this view straight away.
        presenter.bindView(this)
    }

    /**
     * Together with recordingsGroupId, tells the presenter to load recordings grouped by this
     * composition id.
     */
    override val recordingsGroupType get() = RecordingsPresenter.COMPOSITION_GROUP_TYPE

    override val recordingsGroupId get() = compositionId

    /**
     * Reports the adapter's item count, which drops to zero after a sort change clears the list.
     */
    override val recordingsCount get() = recordingsListAdapter.itemCount

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the presenter hears each time the screen
        // returns.
        presenter.onViewBecameVisible()
    }

    override fun onDestroy() {
        // Disconnects and unbinds before super.onDestroy so no controller or presenter callback
        // reaches an activity being torn down.
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first collapses an expanded maxi player; only when it is not expanded does the
        // activity handle back as usual.
        if (findViewById<PlayersLayout>(R.id.players_layout).state == PlayersLayout.State.MAXIPLAYER) {
            findViewById<PlayersLayout>(R.id.players_layout).closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun updateRecordings(recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: Boolean) {
        // Replaces the adapter's content, wrapping every recording with the same individual-tracks
        // flag.
        recordingsListAdapter.updateRecordings(recordings.map { RecordingsAdapterData(it, isPlayIndividualTracksOn) })
    }

    override fun addRecordings(recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: Boolean) {
        // The work details are taken from the first recording of the page
        recordings.firstOrNull()?.let {
            // Runs for every added page, so the header follows the first recording of the latest
            // page; pages that are empty or whose first item has no recording or work leave it
            // unchanged.
            it.recording?.work?.let { work ->
                setWorkInfo(work.combinedTitle, work.composerName, work.composerId)
            }
        }
        recordingsListAdapter.addRecordings(recordings.map { RecordingsAdapterData(it, isPlayIndividualTracksOn) })
    }

    /**
     * The parameters shadow the fields, hence the explicit this for the assignments.
     */
    private fun setWorkInfo(compositionTitle: String, composerName: String, composerId: String) {
        this.compositionTitle = compositionTitle
        this.composerName = composerName

        findViewById<TextView>(R.id.composer).text = composerName
        findViewById<TextView>(R.id.titleTV).text = compositionTitle

        // The composer id is set at most once: an id passed in the intent is never replaced, and
        // the adapter is only told about an id found here.
        if (this.composerId == null) {
            this.composerId = composerId
            recordingsListAdapter.setComposer(composerId)
        }
    }

    override fun showFetchingMore() {
        // The spinner stays disabled while a page loads, so a sort change cannot clear the list in
        // the middle of a fetch.
        recordingsListAdapter.isFetchingNextPage = true
        findViewById<Spinner>(R.id.sortBySpinner).isEnabled = false
    }

    override fun hideFetchingMore() {
        recordingsListAdapter.isFetchingNextPage = false
        // Re-enables sorting once the presenter reports the fetch has ended.
        findViewById<Spinner>(R.id.sortBySpinner).isEnabled = true
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.VISIBLE
        // Each call installs a new retry listener that forwards to the presenter's callback,
        // replacing the previous one.
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).setOnRetryClickListener { onRetryClickListener() }
    }

    override fun hideNoInternetError() {
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow finishes this activity directly instead of navigating to a
            // parent screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
