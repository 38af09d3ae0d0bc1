/*
 * Shows a churn survey screen of checkboxes and a feedback field, and forwards button taps to an
 * injected presenter, which reads the answers back through the View methods. The subscription type
 * comes in as an intent extra set by start and is parsed in onCreate. It is used only when the
 * presenter asks for the redirect to the subscriptions page. The presenter is bound at the end of
 * onCreate, after injection and listener setup, and unbound in onDestroy.
 */
package com.fenrenex.app.features.churnsurvey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.SubscriptionType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.subscriptions.SubscriptionManager
import javax.inject.Inject

class ChurnSurveyActivity : AppCompatActivity(R.layout.activity_churn_survey), ChurnSurveyPresenter.View {
    companion object {
        private const val KEY_SUBSCRIPTION_TYPE = "type"

        /**
         * Stores the type's raw name as a string extra rather than the type itself; passing a null
         * type leaves the extra null, and onCreate then throws on it.
         */
        fun start(context: Context, subscriptionType: SubscriptionType?) {
            val intent = Intent(context, ChurnSurveyActivity::class.java)
            intent.putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType?.rawName)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: ChurnSurveyPresenter
    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    private var subscriptionType: SubscriptionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, so it must run before presenter or subscriptionManager are
        // touched below.
        createViewComponent().inject(this)

        val toolbar = findViewById<Toolbar>(io.intercom.android.sdk.R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)

        // requireNotNull throws if no action bar was set from the toolbar.
        with(requireNotNull(supportActionBar)) {
            setDisplayShowTitleEnabled(false)
        }

        // Throws IllegalArgumentException when the extra is missing; otherwise the raw name is
        // turned back into a SubscriptionType.
        requireNotNull(intent.extras?.getString(KEY_SUBSCRIPTION_TYPE)).let {
            subscriptionType = SubscriptionType.fromSubscriptionTypeName(it)
        }

        findViewById<Button>(R.id.buttonSubmit).setOnClickListener { presenter.onSubmitClicked() }
        findViewById<Button>(R.id.buttonCancel).setOnClickListener { presenter.onCancelClicked() }
        findViewById<TextView>(R.id.description).text = fromHtml(getString(R.string.survey_description))
        // Tapping a row's label toggles its checkbox, so the text acts as part of the tap target;
        // the six lines below repeat this for the other label and checkbox pairs.
        findViewById<TextView>(R.id.textMusicMissing).setOnClickListener { findViewById<CheckBox>(R.id.checkboxMusicMissing).toggle() }
        findViewById<TextView>(R.id.textOfflineSupport).setOnClickListener { findViewById<CheckBox>(R.id.checkboxOfflineSupport).toggle() }
        findViewById<TextView>(R.id.textAlbumSearch).setOnClickListener { findViewById<CheckBox>(R.id.checkboxAlbumSearch).toggle() }
        findViewById<TextView>(R.id.textCustomPlaylists).setOnClickListener { findViewById<CheckBox>(R.id.checkboxCustomPlaylists).toggle() }
        findViewById<TextView>(R.id.textPlaybackIssues).setOnClickListener { findViewById<CheckBox>(R.id.checkboxPlaybackIssues).toggle() }
        findViewById<TextView>(R.id.textPoorSoundQuality).setOnClickListener { findViewById<CheckBox>(R.id.checkboxPoorSoundQuality).toggle() }
        findViewById<TextView>(R.id.textPoorRecommendations).setOnClickListener { findViewById<CheckBox>(R.id.checkboxPoorRecommendations).toggle() }
        presenter.bindView(this)
    }

    override fun onDestroy() {
        // The presenter is unbound before the activity's own teardown runs.
        presenter.unbindView()
        super.onDestroy()
    }

    override fun close() {
        finish()
    }

    /**
     * The toolbar's back arrow arrives as android.R.id.home and finishes the screen; any other
     * item goes to the default handling, and true is returned only for home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Reads checkbox state at call time instead of tracking it, adding labels in fixed order; for
     * example, checking offline support and playback issues yields ["OfflineSupport",
     * "PlaybackIssues"], and an empty list results when nothing is checked.
     */
    override fun getSelectedReasons(): List<String> {
        val reasons = ArrayList<String>()
        if (findViewById<CheckBox>(R.id.checkboxMusicMissing).isChecked)
            reasons.add("MusicMissing")
        if (findViewById<CheckBox>(R.id.checkboxOfflineSupport).isChecked)
            reasons.add("OfflineSupport")
        if (findViewById<CheckBox>(R.id.checkboxAlbumSearch).isChecked)
            reasons.add("AlbumSearch")
        if (findViewById<CheckBox>(R.id.checkboxCustomPlaylists).isChecked)
            reasons.add("CustomPlaylists")
        if (findViewById<CheckBox>(R.id.checkboxPlaybackIssues).isChecked)
            reasons.add("PlaybackIssues")
        if (findViewById<CheckBox>(R.id.checkboxPoorSoundQuality).isChecked)
            reasons.add("PoorSoundQuality")
        if (findViewById<CheckBox>(R.id.checkboxPoorRecommendations).isChecked)
            reasons.add("PoorRecommendations")
        return reasons
    }

    /**
     * Returns the text as typed, possibly empty and untrimmed.
     */
    override fun getEnteredMessage(): String {
        return findViewById<EditText>(R.id.textFeedback).text.toString()
    }

    override fun showError(error: RetrofitException) {}
    /**
     * Passes this activity and the parsed type, which may be null, to the subscription manager.
     */
    override fun redirectToSubscriptionsPage() = subscriptionManager.redirectToSubscriptionsPage(this, subscriptionType)
}
