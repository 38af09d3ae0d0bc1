/*
 * Shows the details of one recording, identified by the id passed through start(). onCreate
 * injects the presenter, reads the id into contentId and binds this activity as its view. The
 * presenter then fills the screen through the set and hide callbacks. Taps on the composer, the
 * composition or an artist go back to the presenter, which may then call startComposerActivity or
 * startCompositionActivity. onResume tells the presenter each time the screen becomes visible.
 */
package com.fenrenex.app.features.recording.info

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.Artist
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.work.WorkActivity
import kotlinx.android.synthetic.main.activity_recording_information.*
import javax.inject.Inject

class RecordingInformationActivity : AppCompatActivity(R.layout.activity_recording_information), RecordingInformationPresenter.View {

    companion object {

        private const val KEY_RECORDING_ID = "KEY_RECORDING_ID"
        private const val KEY_RECORDING_RESULT = "KEY_RECORDING_RESULT"

        /**
         * The id travels as an intent extra. onCreate finishes the activity straight away if that
         * extra is missing.
         */
        fun start(context: Context, recordingId: String, recording: Recording? = null) {
            val intent = Intent(context, RecordingInformationActivity::class.java)
            intent.putExtra(KEY_RECORDING_ID, recordingId)
            intent.putExtra(KEY_RECORDING_RESULT, recording)
            context.startActivity(intent)
        }
    }

    /**
     * The presenter is injected in onCreate before any other use, so it is never read while still
     * uninitialised.
     */
    @Inject lateinit var presenter: RecordingInformationPresenter
    /**
     * This is assigned before presenter.bindView. Reading a lateinit property before it is set
     * throws in Kotlin.
     */
    override lateinit var contentId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewComponent().inject(this)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // If the extra is missing, run returns from onCreate after finish(), so the presenter is
        // never bound.
        contentId = intent.getStringExtra(KEY_RECORDING_ID) ?: run {
            finish()
            return
        }

        presenter.bindView(this)
    }

    override fun setComposerName(composerName: String) {
        composer.text = composerName
        composer.setOnClickListener { presenter.onComposerClicked() }
    }

    override fun setWorkTitle(workTitleAndPopularTitle: String) {
        composition.text = workTitleAndPopularTitle
        composition.setOnClickListener { presenter.onCompositionClicked() }
    }

    override fun setConductorInfo(conductorId: String, conductorName: String?) {
        conductor.text = conductorName
        conductor.setOnClickListener {
            presenter.onArtistClicked(conductorId, conductorName)
        }
    }

    /**
     * This hides the label together with the value, so no heading is left standing with nothing
     * under it. The other hide methods follow the same pattern.
     */
    override fun hideConductorInfo() {
        conductor.visibility = View.GONE
        conductorLabel.visibility = View.GONE
    }

    override fun setSoloists(soloistsList: List<Artist>) {
        soloists.setArtists(soloistsList)
    }

    override fun hideSoloists() {
        soloists.visibility = View.GONE
        soloistsLabel.visibility = View.GONE
    }

    override fun setEnsembles(ensemblesList: List<Artist>) {
        ensemble.setArtists(ensemblesList)
    }

    override fun hideEnsembles() {
        ensemble.visibility = View.GONE
        ensembleLabel.visibility = View.GONE
    }

    override fun setVenue(venueDescription: String) {
        recordingVenue.text = venueDescription
    }

    override fun hideVenue() {
        recordingVenue.visibility = View.GONE
        recordingVenueLabel.visibility = View.GONE
    }

    override fun setRecordingDate(date: String) {
        recordingDate.text = date
    }

    override fun hideRecordingDate() {
        recordingDate.visibility = View.GONE
        recordingDateLabel.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
        // INVISIBLE keeps the scroll view's layout space while loading, unlike the GONE used for
        // the progress bar.
        scroll_view.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
        scroll_view.visibility = View.VISIBLE
    }

    // Appends each artist as a clickable, non-underlined, comma-separated link
    private fun TextView.setArtists(artists: List<Artist>) {
        // Each artist's description is appended to the text already in the view. For artists "A"
        // and "B" on an empty view, the result is "A, B".
        for(artist in artists) {
            val descriptionSpannable = SpannableString(artist.description)

            // The span covers the whole description, from 0 to its length, so any tap on the name
            // triggers onClick.
            descriptionSpannable.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false

                }
                override fun onClick(widget: View) {
                    // The artist's id must be non-null by the time of the click, or the !! throws.
                    presenter.onArtistClicked(artist.id!!, artist.name)
                }
            }, 0, descriptionSpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The separator goes in only when text is already present, so no leading comma appears
            // before the first artist.
            if(this.text.isNotEmpty())
                this.append(", ")
            this.append(descriptionSpannable)
        }

        // LinkMovementMethod is what sends touch events to the ClickableSpans. Without it the
        // links would not respond to taps.
        this.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colour shown on a tapped link.
        this.highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewBecameVisible()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        // The toolbar's up button closes this screen. Returning true marks the event as handled.
        android.R.id.home -> run {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun startComposerActivity(composerId: String, composerName: String) {
        // This opens the category browser with the "composers" category string for the given
        // composer.
        BrowseCategoryActivity.startForArtist(this, composerId, composerName, "composers")
    }

    override fun startCompositionActivity(compositionId: String, compositionTitle: String, composerId: String, composerName: String) {
        WorkActivity.start(this, compositionId, compositionTitle, composerId, composerName)
    }
}
