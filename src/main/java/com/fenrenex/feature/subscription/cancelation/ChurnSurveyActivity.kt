/*
 * Hosts the cancellation survey. It injects its presenter and links helper, reads the required
 * subscription type from the launch intent, and wires the buttons to the presenter and the labels
 * to checkboxes. The presenter reads the answers back through getSelectedReasons and
 * getOtherReasonText. It then either closes the screen or calls navigateToConfirmation, which
 * opens subscription management for the stored type and finishes. Launcher.start is the entry
 * point that sets the type extra.
 */
package com.fenrenex.feature.subscription.cancelation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.common.SystemBarsHelper
import app.subscription.binding.SubscriptionFormBinding
import com.fenrenex.feature.subscription.R
import subscription.SubscriptionComponentProvider
import com.fenrenex.models.domain.SubscriptionType
import javax.inject.Inject
import subscription.SubscriptionLinks

class ChurnSurveyActivity : BaseActivity(), ChurnSurveyPresenter.ChurnSurveyView {

    @Inject
    lateinit var presenter: ChurnSurveyPresenter

    @Inject
    lateinit var subscriptionManager: SubscriptionLinks

    /**
     * Parsed from the intent in onCreate and passed unchanged to subscription management.
     */
    private var subscriptionType: SubscriptionType? = null
    private lateinit var binding: SubscriptionFormBinding

    override fun close() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the content insets are padded back
        // onto contentLayout further down.
        SystemBarsHelper.enableEdgeToEdge(this)
        // Injection follows super.onCreate. The application must implement
        // SubscriptionComponentProvider, or the cast throws ClassCastException.
        super.onCreate(savedInstanceState)

        (applicationContext as SubscriptionComponentProvider)
            .subscriptionEntryPoint(this)
            .inject(this)

        binding = SubscriptionFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)

            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_navigation)

            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)


            // A missing type extra makes requireNotNull throw IllegalArgumentException, so start
            // must be given a non-null type.
            subscriptionType =
                SubscriptionType.fromSubscriptionTypeName(requireNotNull(intent.extras?.getString("type")))

            // cancelButton submits the survey; saveButton skips it, and skipping only closes the
            // screen.
            cancelButton.setOnClickListener { presenter.onSubmit() }
            saveButton.setOnClickListener { presenter.onSkip() }
            titleText.setText(Html.fromHtml(getString(R.string.churn_survey_title), 0))
            // Each label toggles a checkbox so the text is tappable. The pairing does not follow
            // the numbering (firstLabel toggles thirdCheckBox), so check both this block and
            // getSelectedReasons when editing.
            firstLabel.setOnClickListener { thirdCheckBox.toggle() }
            secondLabel.setOnClickListener { fourthCheckBox.toggle() }
            descriptionText.setOnClickListener { firstCheckBox.toggle() }
            summaryText.setOnClickListener { secondCheckBox.toggle() }
            thirdLabel.setOnClickListener { fifthCheckBox.toggle() }
            fifthLabel.setOnClickListener { seventhCheckBox.toggle() }
            fourthLabel.setOnClickListener { sixthCheckBox.toggle() }

            SystemBarsHelper.applyWindowInsetsPadding(contentLayout)

        }

        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) { // Respond to the action bar's Up/Home button
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getOtherReasonText() = binding.codeInput.text.toString()

    /**
     * Builds the reason keys in a fixed order from the checked boxes; an empty list means no box
     * was ticked.
     */
    override fun getSelectedReasons() = ArrayList<String>().apply {
        if (binding.thirdCheckBox.isChecked) add("MusicMissing")
        if (binding.fourthCheckBox.isChecked) add("OfflineSupport")
        if (binding.firstCheckBox.isChecked) add("AlbumSearch")
        if (binding.secondCheckBox.isChecked) add("CustomPlaylists")
        if (binding.fifthCheckBox.isChecked) add("PlaybackIssues")
        if (binding.seventhCheckBox.isChecked) add("PoorSoundQuality")
        if (binding.sixthCheckBox.isChecked) add("PoorRecommendations")
    }

    override fun navigateToConfirmation() {
        // Opens subscription management for the stored type, then finishes so that back does not
        // return to the survey.
        subscriptionManager.openSubscriptionManagement(this, subscriptionType)
        finish()
    }

    companion object Launcher {
        /**
         * type is stored by its rawName; passing null leaves the extra null, which onCreate
         * rejects.
         */
        fun start(context: Context, type: SubscriptionType?) {
            val intent = Intent(context, ChurnSurveyActivity::class.java)
            intent.putExtra("type", type?.rawName)
            context.startActivity(intent)
        }
    }
}
