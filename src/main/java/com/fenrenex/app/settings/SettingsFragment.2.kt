/*
 * Shows the app's settings screen and serves as the passive view for SettingsPresenter. Preference
 * clicks and switch changes become presenter calls. The presenter answers through the View
 * methods, which set summaries, titles, switch states and visibility, or open other screens and
 * dialogs. onCreate injects and binds the presenter, onResume asks it to refresh, and onDestroy
 * unbinds it. Preference lookups scan only the direct children of the preference screen and match
 * them by key string.
 */
package com.fenrenex.app.settings

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.fenrenex.app.R
import com.fenrenex.app.account.changepassword.ChangePasswordActivity
import com.fenrenex.app.account.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.app.account.socialarequests.SocialSignUpRequestHandler
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.FenrenexUser
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.model.UserState
import com.fenrenex.app.model.getFormattedDayMonthYear
import com.fenrenex.app.model.isCanceled
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.onboarding.IntroActivityBase
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.subscriptions.ActiveSubscriptionStateActivity
import com.fenrenex.app.subscriptions.CanceledSubscriptionStateActivity
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.ui.view.FenrenexPreference
import com.fenrenex.app.ui.view.FenrenexSwitchPreference
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.core.util.DeviceUtil

import io.intercom.android.sdk.Intercom

import java.util.Date

import javax.inject.Inject

class SettingsFragment : PreferenceFragmentCompat(), SettingsPresenter.View {

    companion object {
        fun newInstance(): Fragment = SettingsFragment()
    }

    /**
     * Supplied by the view component injected in onCreate, so it must not be touched before that
     * call.
     */
    @Inject lateinit var presenter: SettingsPresenter

    private lateinit var progressDialog: ProgressDialog
    /**
     * Assigned only in setSubscriptionState. The subscription-state click handler reads it, so a
     * click on that row before the presenter has delivered a user makes the lateinit read throw.
     */
    private lateinit var subscriptionState: UserState
    /**
     * Nullable so that logout signs out of Google only when a client was created.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Holds the last value passed to updateChangePasswordPreference and is false until then. It is
     * forwarded to the change-password screen.
     */
    private var isPasswordSet: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView, otherwise the lateinit presenter would not be set
        // yet.
        createViewComponent(this).inject(this)
        progressDialog = ProgressDialog(context)
        // The cast requires SettingsActivity as the host; under any other activity this line
        // throws ClassCastException.
        googleSignInClient = SocialSignUpRequestHandler.getGoogleSignInClient(activity as SettingsActivity, getString(R.string.google_signon_server_client_id_production))
        presenter.bindView(this)

        // Placeholder summary that stays until setSubscriptionState replaces it.
        setPreferenceSummaryValue(getString(R.string.preference_key_subscription_state), " - ")
    }

    /**
     * Listeners are attached only to top-level preferences. A preference nested inside a category
     * would get neither listener.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
        (0 until preferenceScreen.preferenceCount).map { preferenceScreen.getPreference(it) }.forEach {preference ->
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener { clickedPreference ->
                onPreferenceClicked(clickedPreference.key)
                // Returning true marks the click as handled.
                true
            }

            // Only switch preferences get a change listener, which is what lets
            // onPreferenceChanged cast the value to Boolean.
            if (preference is FenrenexSwitchPreference) {
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { changedPreference, newValue ->
                    onPreferenceChanged(changedPreference.key, newValue)
                    // Returning true lets the switch accept and store the new value; returning
                    // false would keep the old checked state.
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after the change-password or
        // subscription screens close, so the presenter can push fresh values.
        presenter.onViewBecameVisible()
    }

    override fun onDestroy() {
        // Detaches this view from the presenter before the fragment itself is torn down.
        presenter.unbindView()
        super.onDestroy()
    }

    /**
     * Sets the summary of every top-level preference whose key equals prefKey. An unknown key
     * changes nothing, and duplicate keys all receive the same value.
     */
    private fun setPreferenceSummaryValue(prefKey: String, value: String) {
        (0 until preferenceScreen.preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == prefKey }
            .forEach { it.summary = value }
    }

    /**
     * Uses the same key scan as setPreferenceSummaryValue but hides the matches; showPreference
     * undoes this.
     */
    private fun hidePreference(prefKey: String) {
        (0 until preferenceScreen.preferenceCount).map { preferenceScreen.getPreference(it) }
            .filter { it.key == prefKey }
            .forEach { it.isVisible = false }
    }

    private fun showPreference(prefKey: String) {
        (0 until preferenceScreen.preferenceCount).map { preferenceScreen.getPreference(it) }
            .filter { it.key == prefKey }
            .forEach { it.isVisible = true }
    }

    /**
     * Only FenrenexPreference instances are affected. Other preference types with the same key are
     * left alone.
     */
    private fun setPreferenceIsClickable(prefKey: String, isClickable: Boolean) {
        (0 until preferenceScreen.preferenceCount).map { preferenceScreen.getPreference(it) }
            .filter { it.key == prefKey}
            .filterIsInstance<FenrenexPreference>()
            .forEach { it.isClickable = isClickable }
    }

    /**
     * Keys are compared against string resources in order, and the first match wins. Keys with no
     * branch are ignored. Most rows delegate to the presenter, while the two legal pages open
     * directly.
     */
    private fun onPreferenceClicked(preferenceKey: String) {
        when (preferenceKey) {
            getString(R.string.preference_key_logout) -> presenter.onLogoutClicked()
            getString(R.string.preference_key_terms_and_conditions) -> openTermsAndConditions()
            getString(R.string.preference_key_contact_support) -> presenter.onContactSupportClicked()
            getString(R.string.preference_key_privacy_policy) -> openPrivacyPolicy()
            getString(R.string.preference_key_audio_quality) -> presenter.onAudioQualityClicked()
            getString(R.string.preference_key_download_quality) -> presenter.onDownloadQualityClicked()
            getString(R.string.preference_key_change_password) -> presenter.onChangePasswordClicked()
            // Hands the stored state back to the presenter, which requires setSubscriptionState to
            // have run first.
            getString(R.string.preference_key_subscription_state) -> presenter.onSubscriptionStateClicked(subscriptionState)
            getString(R.string.preference_key_subscription_subscribe) -> presenter.onSubscribeClicked()
            getString(R.string.preference_key_linked_accounts) -> presenter.onLinkedAccountsClicked()
        }
    }

    /**
     * Opens the URL with ACTION_VIEW, so whichever installed app handles the link shows the page.
     */
    fun openTermsAndConditions() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(getString(R.string.url_terms_and_conditions))
        }
        startActivity(intent)
    }

    fun openPrivacyPolicy() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.data = Uri.parse(getString(R.string.url_privacy_policy))
        }
        startActivity(intent)
    }

    /**
     * Called only for switch preferences, so value is the new Boolean checked state.
     */
    private fun onPreferenceChanged(preferenceKey: String, value: Any?) {
        when (preferenceKey) {
            getString(R.string.preference_key_download_using_cellular) -> presenter.onDownloadUsingCellularClicked(value as Boolean)
            getString(R.string.preference_key_enable_recommendations) -> presenter.onRecommendationsClicked(value as Boolean)
        }
    }

    override fun showAudioQualitySettings(currentQuality: StreamQuality, onAudioQualityUpdated: (StreamQuality) -> Unit) {
        // fragmentManager!! throws if the fragment is detached. The dialog reports the chosen
        // quality through the callback.
        PlayerSettingsDialog.showStreamQualityDialog(fragmentManager!!, currentQuality, onAudioQualityUpdated)
    }

    override fun showDownloadQualitySettings(currentQuality: StreamQuality, onDownloadQualityUpdated: (StreamQuality) -> Unit) {
        PlayerSettingsDialog.showDownloadQualityDialog(fragmentManager!!, currentQuality, onDownloadQualityUpdated)
    }

    override fun showConfirmRedownloadDialog(onConfirmed: () -> Unit) {
        // One listener serves both buttons. Only the positive button runs onConfirmed; the
        // negative button just closes the dialog.
        val onButtonClickedListener = DialogInterface.OnClickListener { _, whichButton ->
            when (whichButton) {
                DialogInterface.BUTTON_POSITIVE -> onConfirmed()
            }
        }
        AlertDialog.Builder(context)
                .setMessage(getString(R.string.redownload_dialog_message))
                .setPositiveButton(getString(R.string.redownload_dialog_positive), onButtonClickedListener)
                .setNegativeButton(getString(R.string.redownload_dialog_negative), onButtonClickedListener)
                .show()
    }

    override fun setDownloadQualityText(streamQuality: StreamQuality) {
        // The summary shows the localized label of the quality, looked up through its string
        // resource id.
        setPreferenceSummaryValue(getString(R.string.preference_key_download_quality), context!!.getString(streamQuality.streamingLabelStringId))
    }

    override fun setAudioQualityText(streamQuality: StreamQuality) {
        setPreferenceSummaryValue(getString(R.string.preference_key_audio_quality), context!!.getString(streamQuality.streamingLabelStringId))
    }

    override fun setUserInformation(userInfo: String) {
        setPreferenceSummaryValue(getString(R.string.preference_key_user), userInfo)
    }

    override fun startSupportChatActivity() {
        // Opens the Intercom messenger in place rather than starting one of the app's own
        // activities.
        Intercom.client().displayMessenger()
    }

    override fun startChangePasswordActivity() {
        val intent = Intent(activity,ChangePasswordActivity::class.java)
        // Tells the change-password screen whether a password already exists, as last reported
        // through updateChangePasswordPreference.
        intent.putExtra("IS_PASSWORD_SET",isPasswordSet)
        startActivity(intent)

    }
    override fun startLinkedAccountsActivity() {
        // Checks connectivity first. When offline, the linked-accounts screen is not opened and an
        // error toast appears instead.
        if (DeviceUtil.isConnected(context!!)) {
            startActivity(Intent(activity, LinkedAccountsActivity::class.java))
        }else {
            context!!.showErrorToast(context!!.getString(R.string.error_operation_not_available_in_offline))
        }
    }

    override fun startActiveSubscriptionStateActivity(planEndDate: Date?, subscriptionType: SubscriptionType) {
        // activity!! requires the fragment to be attached when the presenter calls this.
        ActiveSubscriptionStateActivity.start(activity!!,planEndDate,subscriptionType)
    }

    override fun startCanceledSubscriptionStateActivity(planEndDate: Date?, subscriptionType: SubscriptionType) {
        CanceledSubscriptionStateActivity.start(activity!!,planEndDate,subscriptionType)
    }

    override fun startSelectSubscriptionTypeActivity() {
        SubscriptionActivity.start(context!!)
    }

    override fun setSubscriptionState(user: FenrenexUser) {
        subscriptionState = user.state

        // Free maps to the free-tier label. Subscribed maps to a canceled-with-end-date text, to
        // premium plus when the user has lossless access, or to premium. TrialOptIn maps to a
        // days-left plural.
        val userStateText = when(subscriptionState) {
            is UserState.Free -> getString(R.string.subscription_tier_free)
            is UserState.Subscribed -> {
                if (subscriptionState.isCanceled()) {
                    // A canceled subscription must carry a non-null endsAt or the !! throws. The
                    // end date is formatted as day, month, year into the string.
                    getString(R.string.subscription_state_canceled, (subscriptionState as UserState.Subscribed).endsAt!!.getFormattedDayMonthYear())
                } else if (user.hasLosslessAccess) {
                    getString(R.string.subscription_tier_premium_plus)
                } else {
                    getString(R.string.subscription_tier_premium)
                }
            }
            is UserState.TrialOptIn -> {
                val daysLeft = (subscriptionState as UserState.TrialOptIn).daysLeft
                // daysLeft both picks the plural form and fills its placeholder. With 1 the
                // English "one" form is chosen; with 5 the "other" form is chosen and shows 5.
                resources.getQuantityString(R.plurals.subscription_state_left_days, daysLeft, daysLeft)
            }
        }

        // Replaces the " - " placeholder that onCreate set.
        setPreferenceSummaryValue(getString(R.string.preference_key_subscription_state), userStateText)
    }

    override fun showSubscribeButton() {
        showPreference(getString(R.string.preference_key_subscription_subscribe))
    }

    override fun hideSubscribeButton() {
        hidePreference(getString(R.string.preference_key_subscription_subscribe))
    }

    override fun setSubscriptionStateIsClickable(isClickable: Boolean) {
        // Because this goes through setPreferenceIsClickable, only a FenrenexPreference with this
        // key changes.
        setPreferenceIsClickable(getString(R.string.preference_key_subscription_state), isClickable)
    }

    override fun logout() {
        SocialSignUpRequestHandler.logOutFromFacebook()
        // Facebook logout always runs; Google sign-out runs only when onCreate obtained a client.
        googleSignInClient?.let { SocialSignUpRequestHandler.logOutFromGoogle(it) }
        val intent = IntroActivityBase.createIntent(context!!)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, settings included.
        // The intro screen becomes the root, so Back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Reuses the single dialog created in onCreate; hideLogoutProgressDialog dismisses that same
     * instance.
     */
    override fun showLogoutProgressDialog() {
        progressDialog.setMessage(getString(R.string.logout_loading_dialog_message))
        progressDialog.show()
    }

    override fun hideLogoutProgressDialog() {
        progressDialog.dismiss()
    }

    override fun setDownloadUsingCellularValue(isDownloadUsingCellular: Boolean) {
        // The key must resolve to a FenrenexSwitchPreference. A missing key gives null and the
        // cast throws. Setting isChecked from code does not call the change listener, so the value
        // does not echo back to the presenter.
        val preference = findPreference(getString(R.string.preference_key_download_using_cellular)) as FenrenexSwitchPreference
        preference.isChecked = isDownloadUsingCellular
    }

    override fun setActivateRecommendations(activateRecommendations: Boolean) {
        val preference = findPreference(getString(R.string.preference_key_enable_recommendations)) as FenrenexSwitchPreference
        preference.isChecked = activateRecommendations
    }

    /**
     * Matches preferences the same way as setPreferenceSummaryValue but changes the title instead
     * of the summary.
     */
    private fun updatePreference(prefKey: String,value: String) {
        (0 until preferenceScreen.preferenceCount)
                .map { preferenceScreen.getPreference(it) }
                .filter { it.key == prefKey }
                .forEach { it.title = value }
    }

    override fun updateChangePasswordPreference(isPasswordSet: Boolean) {
        // Kept for startChangePasswordActivity. A value of false titles the row "add password",
        // and true titles it "change password".
        this.isPasswordSet = isPasswordSet
        if(isPasswordSet == false) {
            updatePreference(getString(R.string.preference_key_change_password), getString(R.string.add_password))
        }else  if(isPasswordSet){
            updatePreference(getString(R.string.preference_key_change_password), getString(R.string.change_password))
        }

    }

    override fun hideLinkedAccountPreference() {
        hidePreference(getString(R.string.preference_key_linked_accounts))
    }

    override fun showLinkedAccountPreference() {
        showPreference(getString(R.string.preference_key_linked_accounts))
    }

    override fun showLogoutConfirmation(onLogoutConfirmedListener: SettingsPresenter.OnLogoutConfirmedListener) {
        // Only the positive button calls the listener; the negative button just closes the dialog.
        val onButtonClickedListener = DialogInterface.OnClickListener { _, whichButton ->
            when (whichButton) {
                DialogInterface.BUTTON_POSITIVE -> onLogoutConfirmedListener.onLogoutConfirmed()
            }
        }
        AlertDialog.Builder(context)
                .setMessage(getString(R.string.logout_dialog_message))
                .setPositiveButton(getString(R.string.logout_dialog_positive), onButtonClickedListener)
                .setNegativeButton(getString(R.string.logout_dialog_negative), onButtonClickedListener)
                .show()
    }

    override fun showError(error: RetrofitException) {
        // The toast text comes from the exception's own display message, resolved with the current
        // context, which must be non-null.
        context!!.showErrorToast(error.getDisplayMessage(context!!))
    }

}
