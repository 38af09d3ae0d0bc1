/*
 * Shows one recording's details (composer, work, conductor, soloists, ensembles, venue and date)
 * as the view of RecordingInformationPresenter. onCreate injects the presenter, sets up the
 * toolbar, copies the recording id from the launching intent into contentId and only then binds
 * the view, so the presenter can read contentId while binding. The set and hide methods let the
 * presenter fill or drop each field. Taps on composer, work and artists go back to the presenter,
 * which may call the start methods here to open other screens.
 */
package com.fenrenex.app.page.recording.info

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
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.Artist
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.page.composition.CompositionActivity
import com.fenrenex.app.util.showErrorToast
import kotlinx.android.synthetic.main.activity_recording_information.*
import javax.inject.Inject

class RecordingInformationActivity : AppCompatActivity(), RecordingInformationPresenter.View {

    /**
     * Assigned in onCreate before bindView, so it is set whenever the presenter reads it during
     * binding.
     */
    override lateinit var contentId: String

    @Inject
    internal lateinit var presenter: RecordingInformationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView, since presenter is lateinit and unset until this
        // call.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_recording_information)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)
        // The toolbar shows only the back icon; the title text is turned off.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Must run before bindView, because the presenter reads contentId through the View
        // interface.
        contentId = intent.getStringExtra(KEY_RECORDING_ID)
        presenter.bindView(this)
    }

    override fun setComposerName(composerName: String) {
        composer.text = composerName
        // The click listener is attached together with the text, so the composer is tappable only
        // once the presenter has supplied a name.
        composer.setOnClickListener { presenter.onComposerClicked() }
    }

    override fun setWorkTitle(workTitleAndPopularTitle: String) {
        composition.text = workTitleAndPopularTitle
        composition.setOnClickListener { presenter.onCompositionClicked() }
    }

    override fun setConductorInfo(conductorId: String, conductorName: String?) {
        conductor.text = conductorName
        // conductorName may be null; it is shown and passed to the presenter unchanged, while
        // conductorId is required.
        conductor.setOnClickListener { presenter.onArtistClicked(conductorId, conductorName) }
    }

    override fun hideConductorInfo() {
        // Hiding a field also hides its label, leaving no empty row; the other hide methods work
        // the same way.
        conductor.visibility = View.GONE
        conductorLabel.visibility = View.GONE
    }

    override fun setSoloists(soloistsList: List<Artist>) {
        setArtists(soloists, soloistsList)
    }

    override fun hideSoloists() {
        soloists.visibility = View.GONE
        soloistsLabel.visibility = View.GONE
    }

    override fun setEnsembles(ensemblesList: List<Artist>) {
        setArtists(ensemble, ensemblesList)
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

    /**
     * INVISIBLE keeps the scroll view's layout space while loading, so hideProgress restores it
     * without a relayout jump.
     */
    override fun showProgress() {
        progress.visibility = View.VISIBLE
        scroll_view.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
        scroll_view.visibility = View.VISIBLE
    }

    /**
     * Builds one clickable span per artist and joins them with ", ", so two artists A and B become
     * "A, B". The comma is added only when the view already holds text, so an empty view gets no
     * leading comma before its first entry.
     */
    private fun setArtists(textView: TextView, artists: List<Artist>) {
        for (artist in artists) {
            val text = SpannableString(artist.description)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Each span captures its own artist, so a tap reports that artist's id and
                    // name rather than the last one in the loop.
                    presenter.onArtistClicked(artist.id!!, artist.name)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the default link styling but drops the underline.
                    ds.isUnderlineText = false
                }
            }, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (textView.text.isNotEmpty()) {
                textView.append(", ")
            }
            textView.append(text)
        }
        // ClickableSpan only receives taps when a LinkMovementMethod is set; the transparent
        // highlight hides the tap highlight.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens opened here, so each visit is
        // reported to the presenter.
        presenter.onViewBecameVisible()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun startComposerActivity(composerId: String, composerName: String) {
        // Opens the composer as an artist under the "composers" category.
        BrowseCategoryActivity.startForArtist(this, composerId, composerName, "composers")
    }

    override fun startCompositionActivity(
        compositionId: String,
        compositionTitle: String,
        composerId: String,
        composerName: String
    ) {
        CompositionActivity.start(this, compositionId, compositionTitle, composerId, composerName)
    }

    companion object {

        /**
         * Intent extra keys shared by start() and onCreate.
         */
        private const val KEY_RECORDING_ID = "KEY_RECORDING_ID"
        private const val KEY_RECORDING_RESULT = "KEY_RECORDING_RESULT"

        /**
         * Puts the id and the optional recording into the intent; onCreate reads back only the id,
         * under KEY_RECORDING_ID.
         */
        fun start(context: Context, recordingId: String, recording: Recording? = null) {
            val intent = Intent(context, RecordingInformationActivity::class.java)
            intent.putExtra(KEY_RECORDING_ID, recordingId)
            intent.putExtra(KEY_RECORDING_RESULT, recording)
            context.startActivity(intent)
        }
    }
}
