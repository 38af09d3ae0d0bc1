/*
 * Shows the recordings of one composition as a paged list, with a sort spinner and a media player.
 * onCreate reads the four intent extras, then wires the RecyclerView adapter, the media controller
 * connection and the spinner, and binds the presenter last. The presenter then calls back through
 * the View methods to replace or append rows, toggle the loading state and show errors. The sort
 * choice is saved through PreferencesManager and read again on the next onCreate. The presenter is
 * bound in onCreate, told the view is visible in each onResume, and unbound in onDestroy.
 */
package com.fenrenex.app.page.composition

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
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.app.common.onUserScrolledTo
import com.fenrenex.app.common.setOnScrolledToListener
import com.fenrenex.app.data.repository.RecordingRepository
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.RecordingsAdapter
import com.fenrenex.app.page.RecordingsAdapterData
import com.fenrenex.app.page.composer.recordings.RecordingsPresenter
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.convertSortByToApiValue
import com.fenrenex.app.util.convertSortByToDisplayValue
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import javax.inject.Inject

class CompositionActivity : PlayerActivity(), RecordingsPresenter.View {

    @Inject lateinit var schedulerProvider: BaseSchedulerProvider
    @Inject lateinit var presenter: RecordingsPresenter
    @Inject lateinit var recordingRepository: RecordingRepository
    @Inject lateinit var preferencesManager: PreferencesManager

    /**
     * Both are assigned in onCreate before bindView, so View calls such as getRecordingsCount can
     * rely on them once the presenter is bound.
     */
    lateinit var recordingsListAdapter: RecordingsAdapter
    lateinit var layoutManager: RecyclerView.LayoutManager

    private lateinit var composerName: String
    private lateinit var composerId: String
    private lateinit var compositionTitle: String
    private lateinit var compositionId: String

    /**
     * Connected in onCreate and disconnected in onDestroy, so its connection follows this
     * activity's lifetime.
     */
    private val mediaControllerConnector = MediaControllerConnector()

    /**
     * Starts as the value read from PreferencesManager. After a spinner pick it holds the picked
     * display label, while the converted value is what gets saved and sent to the presenter.
     */
    private lateinit var sortBy: String

    override fun getRecordingsCount() = recordingsListAdapter.itemCount

    /**
     * Returns the id read from the intent in onCreate, so it must not be called before onCreate
     * has run.
     */
    override fun getRecordingsGroupId() = compositionId

    override fun getRecordingsGroupType() = RecordingsPresenter.COMPOSITION_GROUP_TYPE

    companion object {
        /**
         * Keys shared by start, which writes the extras, and onCreate, which reads them back.
         */
        private const val COMPOSITION_ID = "composition_id"
        private const val COMPOSITION_TITLE = "composition_title"
        private const val COMPOSER_ID = "composer_id"
        private const val COMPOSER_NAME = "composer_name"

        /**
         * Builds an explicit intent carrying the four strings that onCreate expects.
         */
        fun start(
            context: Context,
            compositionId: String,
            compositionTitle: String,
            composerId: String,
            composerName: String) {

            val starter = Intent(context, CompositionActivity::class.java).apply {
                putExtra(COMPOSITION_ID, compositionId)
                putExtra(COMPOSITION_TITLE, compositionTitle)
                putExtra(COMPOSER_ID, composerId)
                putExtra(COMPOSER_NAME, composerName)
            }

            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before any @Inject field is used, such as preferencesManager at the
        // sort setup and presenter at bindView.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_composition)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)
        // The built-in title is hidden because the composer and title are shown in their own
        // TextViews. The navigation icon reports android.R.id.home, which onOptionsItemSelected
        // handles.
        supportActionBar!!.setDisplayShowTitleEnabled(false)



        // Missing extras fall back to empty strings instead of null, so all four lateinit fields
        // are set before the adapter and presenter use them.
        compositionTitle = intent.extras?.getString(COMPOSITION_TITLE) ?: ""
        compositionId = intent.extras?.getString(COMPOSITION_ID) ?: ""
        composerId = intent.extras?.getString(COMPOSER_ID) ?: ""
        composerName = intent.extras?.getString(COMPOSER_NAME) ?: ""

        findViewById<TextView>(R.id.composer).text = composerName
        findViewById<TextView>(R.id.titleTV).text = compositionTitle

        findViewById<RecyclerView>(R.id.recordings_list).setHasFixedSize(true)

        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recordings_list).layoutManager = layoutManager
        recordingsListAdapter = RecordingsAdapter(context = this, composerId = composerId)
        recordingsListAdapter.setPreviousContext("work")
        findViewById<RecyclerView>(R.id.recordings_list).adapter = recordingsListAdapter

        // Forwards the total item count reported by the scroll listener to the presenter's
        // onUserScrolledTo.
        findViewById<RecyclerView>(R.id.recordings_list).setOnScrolledToListener { totalItemsCount ->
            presenter.onUserScrolledTo(itemsCount = totalItemsCount)
        }

        // setup media player
        mediaControllerConnector.connectActivityToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            // The adapter receives the controller only after the asynchronous connection succeeds.
            // Until then it has none.
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                recordingsListAdapter.setMediaControllerCompat(mediaControllerCompat)
            }
        })

        sortBy = preferencesManager.getSortRecordingBy()

        // setup sort by spinner
        val sortOptions = resources.getStringArray(R.array.sort_recording_entries)
        val spinnerArrayAdapter = ArrayAdapter<String>(this, R.layout.spinner_header, sortOptions)
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_selection)

        with(findViewById<Spinner>(R.id.sortBySpinner)) {
            adapter = spinnerArrayAdapter
        }

        // Converts the stored value to its display label and looks it up in the same array the
        // spinner shows, so the spinner opens on the saved choice.
        val selectedSortOption = convertSortByToDisplayValue(sortBy, this)
        val selectedSortOptionI = sortOptions.indexOf(selectedSortOption)
        findViewById<Spinner>(R.id.sortBySpinner).setSelection(selectedSortOptionI)
        findViewById<Spinner>(R.id.sortBySpinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // A Spinner also reports its initial selection after layout, so this can run once at
            // startup as well as on user picks.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selected = sortOptions[position]
                sortBy = selected
                // Clears the adapter first so results in the new order are not appended after the
                // old rows. The local sortBy below shadows the field and holds the converted
                // value.
                recordingsListAdapter.clear()
                val sortBy = convertSortByToApiValue(sortBy, context = this@CompositionActivity)
                preferencesManager.saveSortRecordingBy(sortBy = sortBy)

                presenter.onSortByChanged(sortBy = sortBy)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Bound last so every view and field is ready before the presenter starts calling back.
        presenter.bindView(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the presenter hears each time the screen
        // returns.
        presenter.onViewBecameVisible()
    }

    override fun onDestroy() {
        // Disconnects and unbinds before super.onDestroy, so no controller or presenter callback
        // reaches a destroyed activity.
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Here we manage what to do when user is using back button
        val state = findViewById<PlayersLayout>(R.id.players_layout).state
        // When the maxi player is expanded, back collapses it instead of leaving the screen.
        if (state == PlayersLayout.State.MAXIPLAYER) {
            findViewById<PlayersLayout>(R.id.players_layout).closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun updateRecordings(recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>, isPlayIndividualTracksOn: Boolean) {
        // Replaces the adapter contents. Each recording is wrapped with the same
        // isPlayIndividualTracksOn flag.
        val data = recordings.map { RecordingsAdapterData(it, isPlayIndividualTracksOn) }
        recordingsListAdapter.updateRecordings(data)
    }

    override fun addRecordings(recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>, isPlayIndividualTracksOn: Boolean) {
        // Appends to the existing rows instead of replacing them, as used for the next page.
        val data = recordings.map { RecordingsAdapterData(it, isPlayIndividualTracksOn) }
        recordingsListAdapter.addRecordings(data)
    }

    override fun showFetchingMore() {
        recordingsListAdapter.setFetchingNextPage(true)
        // The spinner stays disabled while a page loads, so the sort can't change mid-fetch.
        // hideFetchingMore turns it back on.
        findViewById<Spinner>(R.id.sortBySpinner).isEnabled = false
    }

    override fun hideFetchingMore() {
        recordingsListAdapter.setFetchingNextPage(false)
        findViewById<Spinner>(R.id.sortBySpinner).isEnabled = true
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        with(findViewById<NoInternetConnectionView>(R.id.view_no_internet)) {
            visibility = View.VISIBLE
            // The retry action comes from the presenter and is attached again each time the view
            // is shown.
            setOnRetryClickListener(onRetryClickListener)
        }
    }

    override fun hideNoInternetError() {
        with(findViewById<NoInternetConnectionView>(R.id.view_no_internet)) {
            visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar navigation icon finishes the activity. Other items go to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
