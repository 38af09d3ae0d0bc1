/*
 * Builds the settings screen from a preference XML resource and serves as the view half of
 * SettingsPresenter. Taps and switch changes on top-level preferences are routed by key either to
 * presenter calls or to activity launches. The presenter calls back through the SettingsView
 * methods to set summaries, titles, enabled state and dialogs, and to navigate. The presenter is
 * injected and attached in onCreate and detached in onDestroy, and every onResume reloads
 * subscription state and rechecks notification permission. Three activity-result launchers turn
 * numeric result codes from the delete-account, voucher and nickname screens into follow-up
 * actions.
 */
package com.fenrenex.app.features.settings

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.ConfigurationCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.user.ui.NicknameChangeActivity
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity
import com.fenrenex.app.features.account.changepassword.ChangePasswordActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.app.features.settings.apply_voucher.ApplyVoucherActivity
import com.fenrenex.app.features.settings.delete_account.DeleteAccountActivity
import com.fenrenex.app.features.settings.views.FenrenexPreference
import com.fenrenex.app.features.settings.views.FenrenexSwitchPreference
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.shared.snackbar.showSnackBar
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.FenrenexUrlResolver
import com.fenrenex.core.util.WindowUtil
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.feature.auth.ui.social.FacebookProfileFetcher
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity
import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.models.domain.UserState
import com.fenrenex.models.domain.getFormattedDayMonthYear
import com.fenrenex.models.domain.isCanceled
import com.fenrenex.network.errors.RetrofitException
import credentials.EnvironmentSettings
import di.Injector
import app.premium.dialogs.StreamQualityDialogFragment
import io.intercom.android.sdk.Intercom
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.common.PermissionManager
import app.common.PermissionManager.PermissionStatus
import subscription.SubscriptionLinks
import settings.injection.ThemeMode

class SettingsFragment : PreferenceFragmentCompat(), SettingsPresenter.SettingsView {

    /**
     * Created in onCreate, so calling showLoadingIndicator or hideLoadingIndicator before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: ProgressDialog
    @Inject lateinit var presenter: SettingsPresenter
    @Inject lateinit var subscriptionManager: SubscriptionLinks
    @Inject lateinit var permissionUtils: PermissionManager
    @Inject lateinit var settingsHelper: EnvironmentSettings
    @Inject lateinit var urlResolver: FenrenexUrlResolver
    /**
     * Assigned only in bindUser. A tap on the subscribed-plan preference before bindUser has run
     * reads this lateinit field and throws UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionState: UserState
    /**
     * Holds the last value passed to setLoginEmailVisible and is forwarded to
     * ChangePasswordActivity by openSupport. It stays false until the presenter reports otherwise.
     */
    private var passwordSet: Boolean = false

    /**
     * The launchers are field initializers, so they are registered while the fragment is
     * constructed. registerForActivityResult requires registration before the fragment reaches
     * STARTED. Result codes not listed in a launcher's when, including RESULT_CANCELED, are
     * ignored.
     */
    private val deleteAccountLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                1990 -> {
                    // Result code 1990 takes the same path as the presenter's empty-state
                    // callback: a Facebook logout, then the intro screen in a cleared task.
                    showEmptyState()
                }
                1992 -> {
                    // Result code 1992 opens the Intercom message composer, prefilled with the
                    // delete-failure text.
                    Intercom.client().apply {
                        displayMessageComposer(getString(R.string.deleteFailureMessage))
                    }
                }
            }
        }

    private val voucherLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                3001 -> {
                    // Result code 3001 finishes the host activity and relaunches MainActivity in a
                    // fresh task.
                    restartApp()
                }
                3002 -> {
                    // Result code 3002 opens the Intercom composer, prefilled with the
                    // voucher-failure text.
                    Intercom.client().displayMessageComposer(getString(R.string.voucherFailureMessage))
                }
            }
        }

    /**
     * All result codes are passed to handleNicknameResultCode, which acts only on 42 and -42.
     */
    private val nicknameLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            handleNicknameResultCode(result.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the next lines use presenter and the injected
        // helpers.
        Injector.component(this).inject(this)
        progressDialog = ProgressDialog(context)
        // The view is attached before refreshReminderSummary, which reads the nickname from the
        // presenter.
        presenter.attachView(this)

        // PreferenceFragmentCompat.onCreate has already called onCreatePreferences, so the screen
        // exists at this point. The " - " placeholder stays until bindUser writes the real plan
        // summary.
        setSummaryForKey(getString(R.string.keyPreferenceSubscribedPlan), " - ")

        refreshReminderSummary()
        // Runs once per creation, so a change in window width afterwards does not re-enable the
        // preference.
        warnIfScreenNarrow()
    }

    /**
     * Returns true for every key, including keys handlePreferenceClick does not match, so each tap
     * on a top-level preference counts as handled.
     */
    private fun onPreferenceClick(preference: Preference): Boolean {
        handlePreferenceClick(preference.key)
        return true
    }

    /**
     * Returning true accepts the new value, so the switch keeps its new state no matter what the
     * presenter then does.
     */
    private fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        handlePreferenceChange(preference.key, newValue)
        return true
    }

    /**
     * Only FenrenexSwitchPreference entries get this listener, which is why newValue is cast to
     * Boolean. A non-Boolean value would throw ClassCastException. Keys not listed here are
     * ignored.
     */
    private fun handlePreferenceChange(key: String, newValue: Any?) {
        when (key) {
            getString(R.string.keyPreferenceDownloadOverCellular) ->
                presenter.onDownloadCellularToggled(newValue as Boolean)
            getString(R.string.keyPreferenceRecommendations) ->
                presenter.onRecommendationsToggled(newValue as Boolean)
            getString(R.string.keyPreferenceScreenDimensions) ->
                presenter.onLandscapeToggled(newValue as Boolean)
        }
    }

    /**
     * Each branch resolves its key string when it is tested, and the first match wins. A key with
     * no branch, such as the app-version or user-info entry, does nothing.
     */
    private fun handlePreferenceClick(key: String) {
        when (key) {
            getString(R.string.keyPreferenceEnableNotifications) -> presenter.onPrivacyClicked()
            getString(R.string.keyPreferenceShowDownloadCount) -> presenter.onLogoutClicked()
            getString(R.string.keyPreferenceDeleteAccount) -> openDeleteAccount()
            getString(R.string.keyPreferenceApplyVoucher) -> openApplyVoucher()
            getString(R.string.keyPreferenceNickname) -> openNicknameChange()
            getString(R.string.keyPreferenceTerms) -> openTermsAndConditions()
            getString(R.string.keyPreferenceHelpCenter) -> openHelpCenter()
            getString(R.string.keyPreferenceLocalizedSite) -> openLocalizedUrl()
            getString(R.string.keyPreferenceClearCache) -> presenter.onClearCacheClicked()
            getString(R.string.keyPreferencePrivacyPolicy) -> openPrivacyPolicy()
            getString(R.string.keyPreferenceStreamQuality) -> presenter.onStreamQualityClicked()
            getString(R.string.keyPreferenceDownloadQuality) -> presenter.onDownloadQualityClicked()
            getString(R.string.keyPreferenceTheme) -> presenter.onThemeClicked()
            getString(R.string.keyPreferenceChangePassword) -> presenter.onSupportClicked()
            // Passes the state stored by the latest bindUser call, which must have run before this
            // tap.
            getString(R.string.keyPreferenceSubscribedPlan) -> presenter.onSubscriptionStateChanged(subscriptionState)
            getString(R.string.keyPreferenceVersionInformation) -> presenter.onVersionClicked()
            getString(R.string.keyPreferenceFeedback) -> presenter.onFeedbackClicked()
            getString(R.string.keyPreferenceManageSubscription) -> openSubscription()
            getString(R.string.keyPreferenceGoogleSubscription) -> presenter.onTermsClicked()
        }
    }

    /**
     * Listeners are attached only to direct children of the preference screen. Preferences nested
     * inside a category or sub-screen would get no click or change handling here.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(i)
            // Every top-level preference gets the click listener, while only switch preferences
            // also get the change listener below.
            preference.setOnPreferenceClickListener { preference ->
                onPreferenceClick(preference)
            }
            if (preference is FenrenexSwitchPreference) {
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                    onPreferenceChange(preference, newValue)
                }
            }
        }
    }

    /**
     * Stores the user's state for later plan clicks and turns it into the plan summary. The when
     * has no else branch, so it covers the UserState subtypes Subscribed, Free and TrialOptIn.
     */
    override fun bindUser(user: FenrenexUser) {
        val state = user.state
        subscriptionState = state

        val summary = when (state) {
            is UserState.Subscribed -> {
                state.run {
                    // A canceled subscription must carry endsAt: the !! throws
                    // NullPointerException when it is null. Otherwise the summary shows the expiry
                    // date in day-month-year form.
                    if (isCanceled()) {
                        getString(
                            R.string.settingsSubscriptionExpiresOn,
                            endsAt!!.getFormattedDayMonthYear()
                        )
                    } else {
                        planDisplayName
                    }
                }
            }
            is UserState.Free -> {
                getString(R.string.settingsSubscriptionButtonText)
            }
            is UserState.TrialOptIn -> {
                // The first daysLeft picks the plural form and the second fills the placeholder.
                // For example, daysLeft = 1 selects the "one" form and daysLeft = 5 the "other"
                // form, each showing its number.
                resources.getQuantityString(
                    R.plurals.settingsSubscriptionTrialBadge,
                    state.daysLeft,
                    state.daysLeft
                )
            }
        }

        // The !! throws NullPointerException if the chosen branch yielded null.
        setSummaryForKey(getString(R.string.keyPreferenceSubscribedPlan), summary!!)
    }

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume. This refreshes the plan after returning from
        // subscription screens and re-evaluates the notification entry after returning from system
        // settings.
        presenter.loadSubscriptionState()
        checkNotificationPermission()
    }

    override fun showLoginPrompt() {
        // Without a connection, only an error snackbar is shown and the linked-accounts screen is
        // not opened.
        if (DeviceUtil.isConnected(requireContext())) {
            startActivity(Intent(activity, LinkedAccountsActivity::class.java))
        } else {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, requireContext().getString(R.string.error_noNetwork))
        }
    }

    /**
     * Throws if the key has no top-level preference or it is not an FenrenexSwitchPreference.
     */
    override fun setSwitchState(preferenceKey: Int, enabled: Boolean) {
        (findPreference<Preference>(getString(preferenceKey)) as FenrenexSwitchPreference)
            .isChecked = enabled
    }

    /**
     * Scans only the top-level preferences and sets the title on every one whose key matches. If
     * none matches, nothing changes. setSummaryForKey and the enable and disable helpers scan the
     * same way.
     */
    private fun setTitleForKey(key: String, title: String) {
        val preferenceCount = preferenceScreen.preferenceCount
        (0 until preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == key }
            .forEach { it.title = title }
    }

    private fun setSummaryForKey(key: String, summary: String) {
        val preferenceCount = preferenceScreen.preferenceCount
        (0 until preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == key }
            .forEach { it.summary = summary }
    }

    override fun setAccountName(userInfo: String) {
        setSummaryForKey(getString(R.string.keyPreferenceUserInfo), userInfo)
    }

    /**
     * Visibility is expressed through isEnabled. The preference stays on screen, greyed out and
     * not clickable, when visible is false.
     */
    override fun setUpgradeVisible(visible: Boolean) {
        when (visible) {
            true -> enablePreferencesWithKey(getString(R.string.keyPreferenceVersionInformation))
            false -> disablePreferencesWithKey(getString(R.string.keyPreferenceVersionInformation))
        }
    }

    override fun setPlanVisible(enabled: Boolean) {
        when (enabled) {
            true -> enablePreferencesWithKey(getString(R.string.keyPreferenceManageSubscription))
            false -> disablePreferencesWithKey(getString(R.string.keyPreferenceManageSubscription))
        }
    }

    override fun setVoucherVisible(visible: Boolean) {
        when (visible) {
            true -> enablePreferencesWithKey(getString(R.string.keyPreferenceApplyVoucher))
            false -> disablePreferencesWithKey(getString(R.string.keyPreferenceApplyVoucher))
        }
    }

    override fun setLoginEmailVisible(isSet: Boolean) {
        // Stored for openSupport. The same flag picks between the change-password and set-password
        // titles.
        passwordSet = isSet
        val titleId = when (isSet) {
            true -> R.string.login_changePasswordTitle
            false -> R.string.login_setPasswordTitle
        }
        setTitleForKey(getString(R.string.keyPreferenceChangePassword), getString(titleId))
    }

    override fun showSubscribedPlan(enabled: Boolean) {
        // Goes through setClickable rather than isEnabled, so the plan row keeps its normal look
        // when it is turned off.
        setFenrenexPreferencesEnabled(getString(R.string.keyPreferenceSubscribedPlan), enabled)
    }

    override fun showRenewalInfo(renewDate: Date?, subscriptionType: SubscriptionType) {
        // A null renewDate throws IllegalStateException here and no activity is started.
        checkNotNull(renewDate)
        ActiveSubscriptionStateActivity.launch(requireActivity(), renewDate, subscriptionType)
    }

    override fun showCanceledPlan(momentSubscriptionEnds: Date?, subscriptionType: SubscriptionType) {
        // Unlike showRenewalInfo, the possibly-null end date is handed on unchecked.
        CanceledSubscriptionStateActivity.launch(requireActivity(), momentSubscriptionEnds, subscriptionType)
    }

    override fun hideSubscriptionInfo() {
        subscriptionManager.openAccountPage(requireActivity())
    }

    override fun showVersion() {
        SubscriptionActivity.start(requireContext())
    }

    fun openSubscription() {
        SubscriptionActivity.start(requireContext())
    }

    /**
     * Only FenrenexPreference entries change. This sets clickability, not isEnabled.
     */
    private fun setFenrenexPreferencesEnabled(key: String, isEnabled: Boolean) {
        // The filter and cast skip same-keyed preferences of any other type, so the cast to
        // FenrenexPreference cannot fail.
        val preferenceCount = preferenceScreen.preferenceCount
        (0 until preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == key && it is FenrenexPreference }
            .map { it as FenrenexPreference }
            .forEach { it.setClickable(isEnabled) }
    }

    override fun setStreamQuality(streamQuality: StreamQuality) {
        // The stream quality decides which label string is shown. setDownloadQualityLabel below
        // uses the same lookup for the download-quality row.
        val streamQualityString = requireContext().getString(streamQuality.getStreamingLabelStringId())
        setSummaryForKey(getString(R.string.keyPreferenceStreamQuality), streamQualityString)
    }

    override fun setDownloadQualityLabel(streamQuality: StreamQuality) {
        val downloadQualityString = requireContext().getString(streamQuality.getStreamingLabelStringId())
        setSummaryForKey(getString(R.string.keyPreferenceDownloadQuality), downloadQualityString)
    }

    override fun openSupport() {
        val intent = Intent(activity, ChangePasswordActivity::class.java)
        // Sends the flag last given by setLoginEmailVisible, or false if it was never called.
        intent.putExtra("IS_PASSWORD_SET", passwordSet)
        startActivity(intent)
    }

    override fun showLoadingIndicator() {
        // Shows the progress dialog. hideLoadingIndicator is what dismisses it.
        progressDialog.setMessage(getString(R.string.settingsLoading))
        progressDialog.show()
    }

    override fun hideLoadingIndicator() {
        progressDialog.dismiss()
    }

    override fun showFeedback() {
        Intercom.client().present()
    }

    override fun showCacheCleared() {
        SnackbarCoordinator.displaySnackBar(SnackbarType.Success, getString(R.string.settingsDownloadsCleared))
    }

    /**
     * Runs onConfirmed for the positive button and onCanceled for the negative one. The dialog
     * argument is unused, and any other button id triggers neither callback.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun handleConfirmOrCancel(
        onConfirmed: () -> Unit,
        onCanceled: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> onConfirmed()
            DialogInterface.BUTTON_NEGATIVE -> onCanceled()
        }
    }

    override fun showConfirmAppRestartDialog(onConfirmed: () -> Unit, onCanceled: () -> Unit) {
        // One listener serves both buttons; the button id in which decides the callback.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            handleConfirmOrCancel(onConfirmed, onCanceled, dialog, which)
        }
        // AlertDialog dismisses itself on any button click, so the listener only has to forward
        // the choice.
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.settingsConfirmAppRestart))
            .setPositiveButton(getString(R.string.confirm), listener)
            .setNegativeButton(getString(R.string.action_cancel), listener)
            .show()
    }

    /**
     * Same confirm-or-cancel wiring as the restart dialog, with the clear-downloads wording and
     * button label.
     */
    override fun confirmClearDownloads(onConfirmed: () -> Unit, onCanceled: () -> Unit) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            handleConfirmOrCancel(onConfirmed, onCanceled, dialog, which)
        }
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.settingsClearDownloadsMessage))
            .setPositiveButton(getString(R.string.clear_download), listener)
            .setNegativeButton(getString(R.string.action_cancel), listener)
            .show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleConfirmClick(
        onConfirmed: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        // Only the positive button calls back. Negative, or any other id, just returns.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> onConfirmed()
            DialogInterface.BUTTON_NEGATIVE -> return
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleLogoutClick(
        onLogoutConfirmed: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> onLogoutConfirmed()
            DialogInterface.BUTTON_NEGATIVE -> return
        }
    }

    /**
     * Declining runs no callback, so the presenter gets no notice when the quality change is
     * rejected.
     */
    override fun confirmQualityChange(onConfirmed: () -> Unit) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            handleConfirmClick(onConfirmed, dialog, which)
        }
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.settingsConfirmQualityChange))
            .setPositiveButton(getString(R.string.confirm), listener)
            .setNegativeButton(getString(R.string.decline), listener)
            .show()
    }

    override fun showLogoutDialog(enabled: Boolean, onLogoutConfirmed: () -> Unit) {
        // With downloads on the device the message says that logging out removes them.
        val stringId = when (enabled) {
            true -> R.string.settingsLogoutDownloadsMessage
            false -> R.string.settingsLogoutMessage
        }
        // Cancel only closes the dialog. Only the logout button runs onLogoutConfirmed.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            handleLogoutClick(onLogoutConfirmed, dialog, which)
        }
        AlertDialog.Builder(context)
            .setMessage(getString(stringId))
            .setPositiveButton(getString(R.string.button_logout), listener)
            .setNegativeButton(getString(R.string.action_cancel), listener)
            .show()
    }

    override fun onDestroy() {
        // The view is detached before the superclass teardown, so presenter callbacks stop before
        // the fragment is destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLicenses() {
        startActivity(RequestPushAuthActivity.createIntent(requireContext()))
    }

    override fun showSocialLogin() {
        // Enables the Google subscription entry, and hideSocialLogin disables the same entry. The
        // entry stays on screen either way.
        enablePreferencesWithKey(getString(R.string.keyPreferenceGoogleSubscription))
    }

    override fun hideSocialLogin() {
        disablePreferencesWithKey(getString(R.string.keyPreferenceGoogleSubscription))
    }

    override fun pickDownloadQuality(currentQuality: StreamQuality, onDownloadQualityUpdated: (StreamQuality) -> Unit) {
        // The dialog is shown on the parent fragment manager, and the chosen quality comes back
        // through the callback. pickStreamQuality does the same for streaming.
        StreamQualityDialogFragment.showDownloadQuality(parentFragmentManager, currentQuality, onDownloadQualityUpdated)
    }

    override fun pickStreamQuality(currentQuality: StreamQuality, onAudioQualityUpdated: (StreamQuality) -> Unit) {
        StreamQualityDialogFragment.showStreamQuality(parentFragmentManager, currentQuality, onAudioQualityUpdated)
    }

    private fun handleThemeSelected(
        onThemeUpdated: (ThemeMode) -> Unit,
        themes: Array<ThemeMode>,
        dialog: DialogInterface,
        which: Int,
    ) {
        // which is an index into themes, valid because the labels were built from the same array
        // in the same order. The dismiss is needed because single-choice rows do not close the
        // dialog on their own.
        onThemeUpdated(themes[which])
        dialog.dismiss()
    }

    /**
     * Used for the cancel button. AlertDialog closes itself on that click, so nothing else is
     * needed.
     */
    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) = Unit

    override fun pickTheme(currentTheme: ThemeMode, onThemeUpdated: (ThemeMode) -> Unit) {
        // The array order fixes the row indices: FollowSystem 0, ForceLight 1, ForceDark 2.
        val themes = arrayOf(
            ThemeMode.FollowSystem,
            ThemeMode.ForceLight,
            ThemeMode.ForceDark
        )

        val labels = themes
            .map { getString(it.getLabelResId()) }
            .toTypedArray()
        // For example, ForceDark gives 2, so the third row starts checked. A theme missing from
        // the array gives -1, and no row is preselected.
        val checked = themes.indexOf(currentTheme)

        AlertDialog.Builder(context)
            .setTitle(getString(R.string.settings_themePickerTitle))
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                handleThemeSelected(onThemeUpdated, themes, dialog, which)
            }
            .setNegativeButton(getString(R.string.action_cancel), ::ignoreDialogClick)
            .show()
    }

    override fun setThemeLabel(currentTheme: ThemeMode) {
        val themeString = getString(currentTheme.getLabelResId())
        setSummaryForKey(
            getString(R.string.keyPreferenceTheme),
            themeString
        )
    }

    override fun restartApp() {
        // Does nothing if the fragment has no activity. Otherwise it finishes the current activity
        // and starts MainActivity with NEW_TASK and CLEAR_TASK, so the new task has no back stack.
        activity?.run {
            finish()
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    override fun onError(retrofitException: RetrofitException?) {
        // A null exception shows nothing. Otherwise the snackbar text comes from
        // getDisplayMessage.
        retrofitException?.run {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, getDisplayMessage(requireContext()))
        }
    }

    private fun checkNotificationPermission() {
        // A granted permission disables the notification entry. Any other status, denied included,
        // leaves it enabled so it can still be tapped.
        when (permissionUtils.checkPermissionStatus(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
            PermissionStatus.GRANTED -> disablePreferencesWithKey(getString(R.string.keyPreferenceEnableNotifications))
            else -> enablePreferencesWithKey(getString(R.string.keyPreferenceEnableNotifications))
        }
    }

    override fun showEmptyState() {
        // The Facebook logout runs before the intro screen is started with CLEAR_TASK and
        // NEW_TASK, which removes this screen from the back stack.
        FacebookProfileFetcher.logOut()

        val intent = IntroActivityBase.createIntent(requireContext())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findPreference searches the whole preference hierarchy, so the version entry is found
        // even if it is nested, unlike with the key-scanning helpers.
        showAppVersion()
    }

    private fun showAppVersion() {
        findPreference<Preference>(getString(R.string.keyPreferenceAppVersion))
            ?.summary = getAppVersionName()
    }

    private fun getAppVersionName(): String {
        // Any exception, including a missing package or a null versionName hitting the !!, turns
        // into the literal "Unknown".
        return try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            packageInfo.versionName!!
        } catch (e: Exception) {
            "Unknown"
        }
    }

    private fun enablePreferencesWithKey(key: String) {
        val preferenceCount = preferenceScreen.preferenceCount
        (0 until preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == key }
            .forEach { it.isEnabled = true }
    }

    private fun disablePreferencesWithKey(key: String) {
        val preferenceCount = preferenceScreen.preferenceCount
        (0 until preferenceCount)
            .map { preferenceScreen.getPreference(it) }
            .filter { it.key == key }
            .forEach { it.isEnabled = false }
    }

    private fun openDeleteAccount() {
        deleteAccountLauncher.launch(DeleteAccountActivity.createIntent(requireContext()))
    }

    private fun openNicknameChange() {
        nicknameLauncher.launch(NicknameChangeActivity.createIntent(requireContext()))
    }

    private fun openApplyVoucher() {
        voucherLauncher.launch(ApplyVoucherActivity.createIntent(requireContext()))
    }

    private fun refreshReminderSummary() {
        // Runs in onCreate and again after a successful nickname save, so the summary matches
        // whatever the presenter currently returns.
        setSummaryForKey(getString(R.string.keyPreferenceNickname), presenter.getUserNickname())
    }

    private fun handleNicknameResultCode(resultCode: Int) {
        when (resultCode) {
            // Result code 42 shows a success snackbar and refreshes the nickname summary. -42
            // shows a server-error snackbar. Every other code is ignored.
            42 -> {
                showSnackBar(requireView(), requireContext(), getString(R.string.saveNicknames), SnackbarType.Success, 0)
                refreshReminderSummary()
            }
            -42 -> {
                showSnackBar(requireView(), requireContext(), getString(R.string.error_server_message), SnackbarType.Error, 0)
            }
        }
    }

    private fun warnIfScreenNarrow() {
        // The switch is disabled when the window is narrower than 360 dp. For example, 320 dp
        // disables it, while 360 dp or wider leaves it unchanged.
        if (WindowUtil.screenDimensionsInDp.widthDp < PIXEL_3_WIDTH) {
            val keyPreferenceScreenDimensions = getString(R.string.keyPreferenceScreenDimensions)
            disablePreferencesWithKey(keyPreferenceScreenDimensions)
        }
    }

    private fun getLocaleUrlString(): String {
        // Uses only the first configured locale. Locale.US and Locale.CANADA match only on an
        // exact language and country pair, so en_GB or fr_CA fall through to the worldwide string.
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        return when (locale) {
            Locale.US -> getString(R.string.localeUsa)
            Locale.CANADA -> getString(R.string.localeCanada)
            else -> getString(R.string.localeWorldwide)
        }
    }

    private fun openTermsAndConditions() {
        // The terms and privacy URLs come from urlResolver and open in the in-app browser. The
        // help center and the localized site below go through an ACTION_VIEW intent instead.
        InAppBrowserActivity.start(requireContext(), urlResolver.termsAndConditionsUrl)
    }

    private fun openPrivacyPolicy() {
        InAppBrowserActivity.start(requireContext(), urlResolver.privacyPolicyUrl)
    }

    private fun openHelpCenter() {
        val helpCenter = Intent(Intent.ACTION_VIEW)
        // The help-center address is a string resource, so it can vary by resource configuration.
        helpCenter.setData(Uri.parse(getString(R.string.helpCenterUrl)))
        startActivity(helpCenter)
    }

    private fun openLocalizedUrl() {
        // For example, a device whose first locale is en_US opens the localeUsa URL.
        val localeUrlString = getLocaleUrlString()
        val localeWebsite = Intent(Intent.ACTION_VIEW)
        localeWebsite.setData(Uri.parse(localeUrlString))
        startActivity(localeWebsite)
    }

    /**
     * PIXEL_3_WIDTH is compared against the window width in dp in warnIfScreenNarrow. Below it,
     * that preference is disabled rather than removed.
     */
    companion object {
        // Screens narrower than this (in dp) hide the screen-dimension preference
        private const val PIXEL_3_WIDTH = 360
    }
}
