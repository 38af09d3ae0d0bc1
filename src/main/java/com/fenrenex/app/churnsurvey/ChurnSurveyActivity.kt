/*
 * Presents a churn survey where the user ticks reasons and types feedback, while every decision
 * sits in the injected presenter. The screen is opened through start, which passes the
 * subscription type's raw name as an intent extra; onCreate turns it back into a SubscriptionType
 * and keeps it for the final redirect. The submit and cancel buttons only forward to the
 * presenter, which reads the ticked reasons and typed message back through the View methods and
 * then asks for a redirect or a close. The presenter is bound as the last step of onCreate and
 * unbound in onDestroy.
 */
package com.fenrenex.app.churnsurvey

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
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.subscriptions.SubscriptionManager
import com.fenrenex.app.util.fromHtml
import javax.inject.Inject

class ChurnSurveyActivity : AppCompatActivity(), ChurnSurveyPresenter.View {

    @Inject
    lateinit var presenter: ChurnSurveyPresenter

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * Set from the launch extra in onCreate and read only by redirectToSubscriptionsPage; it can
     * be null, since start accepts a null type.
     */
    private var subscriptionType: SubscriptionType? = null

    companion object {
        private const val KEY_SUBSCRIPTION_TYPE = "type"

        /**
         * A null type is stored as a null string extra, so the extras bundle still exists and the
         * non-null assertion in onCreate holds for screens opened here.
         */
        fun start(context: Context, subscriptionType: SubscriptionType?) {
            val intent = Intent(context, ChurnSurveyActivity::class.java)
            intent.putExtra(KEY_SUBSCRIPTION_TYPE, subscriptionType?.rawName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter and subscriptionManager are lateinit and
        // would throw if read before it.
        createViewComponent().inject(this)
        setContentView(R.layout.activity_churn_survey)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)

        // The !! throws if the activity is launched with no extras at all, as by an intent not
        // built through start.
        val subscriptionTypeString = intent.extras!!.getString(KEY_SUBSCRIPTION_TYPE)
        subscriptionType = SubscriptionType.fromSubscriptionTypeName(subscriptionTypeString)

        val buttonSubmit = findViewById<Button>(R.id.buttonSubmit)
        buttonSubmit.setOnClickListener { presenter.onSubmitClicked() }

        val buttonCancel = findViewById<Button>(R.id.buttonCancel)
        buttonCancel.setOnClickListener { presenter.onCancelClicked() }

        val textDescription = findViewById<TextView>(R.id.description)
        textDescription.text = getString(R.string.survey_description).fromHtml()

        // Tapping a reason's label toggles its checkbox
        findViewById<TextView>(R.id.textMusicMissing).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxMusicMissing).toggle() }
        findViewById<TextView>(R.id.textOfflineSupport).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxOfflineSupport).toggle() }
        findViewById<TextView>(R.id.textAlbumSearch).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxAlbumSearch).toggle() }
        findViewById<TextView>(R.id.textCustomPlaylists).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxCustomPlaylists).toggle() }
        findViewById<TextView>(R.id.textPlaybackIssues).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxPlaybackIssues).toggle() }
        findViewById<TextView>(R.id.textPoorSoundQuality).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxPoorSoundQuality).toggle() }
        findViewById<TextView>(R.id.textPoorRecommendations).setOnClickListener{ findViewById<CheckBox>(R.id.checkboxPoorRecommendations).toggle() }

        // Bound last so every widget and listener already exists; the presenter's view is
        // lateinit, so a handler reaching it before this call would throw.
        presenter.bindView(this)
    }

    override fun showError(error: RetrofitException) {
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
    }

    override fun close() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow closes the screen directly; unlike the cancel button it makes no
        // presenter call and records no analytics event.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reasons come out in this fixed order whatever the tap order: ticking PlaybackIssues and then
     * OfflineSupport yields ["OfflineSupport", "PlaybackIssues"], and nothing ticked yields an
     * empty list. These strings are what trackChurnSurvey receives, so renaming one changes the
     * reported value.
     */
    override fun getSelectedReasons(): List<String> {
        val reasons = ArrayList<String>()
        val checkboxMusicMissing = findViewById<CheckBox>(R.id.checkboxMusicMissing)
        if (checkboxMusicMissing.isChecked) {
            reasons.add("MusicMissing")
        }

        val checkboxOfflineSupport = findViewById<CheckBox>(R.id.checkboxOfflineSupport)
        if (checkboxOfflineSupport.isChecked) {
            reasons.add("OfflineSupport")
        }

        val checkboxAlbumSearch = findViewById<CheckBox>(R.id.checkboxAlbumSearch)
        if (checkboxAlbumSearch.isChecked) {
            reasons.add("AlbumSearch")
        }

        val checkboxCustomPlaylists = findViewById<CheckBox>(R.id.checkboxCustomPlaylists)
        if (checkboxCustomPlaylists.isChecked) {
            reasons.add("CustomPlaylists")
        }

        val checkboxPlaybackIssues = findViewById<CheckBox>(R.id.checkboxPlaybackIssues)
        if (checkboxPlaybackIssues.isChecked) {
            reasons.add("PlaybackIssues")
        }

        val checkboxPoorSoundQuality = findViewById<CheckBox>(R.id.checkboxPoorSoundQuality)
        if (checkboxPoorSoundQuality.isChecked) {
            reasons.add("PoorSoundQuality")
        }

        val checkboxPoorRecommendations = findViewById<CheckBox>(R.id.checkboxPoorRecommendations)
        if (checkboxPoorRecommendations.isChecked) {
            reasons.add("PoorRecommendations")
        }

        return reasons
    }

    /**
     * Returns the text exactly as typed, untrimmed, so an untouched field gives an empty string.
     */
    override fun getEnteredMessage(): String {
        val editMessage = findViewById<EditText>(R.id.textFeedback)
        return editMessage.text.toString()
    }

    /**
     * Uses the type restored in onCreate, which may be null.
     */
    override fun redirectToSubscriptionsPage() {
        subscriptionManager.redirectToSubscriptionsPage(this, subscriptionType)
    }

}
