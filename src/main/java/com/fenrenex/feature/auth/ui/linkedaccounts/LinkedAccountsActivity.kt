/*
 * Shows whether Facebook and Google sign-ins are linked and lets the user unlink one. onCreate
 * shows the progress bar and disables both toggles, then marks each provider that reports a
 * signed-in account as linked, enables its toggle and hides the progress bar after a short delay.
 * The presenter is attached last, and its user stream sets hasMultipleLogins. Unchecking a toggle
 * opens either an unlink confirmation or a contact-support dialog. Confirming an unlink goes
 * through the presenter, which calls back into the view methods and finishes the screen on
 * success.
 */
package com.fenrenex.feature.auth.ui.linkedaccounts

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import auth.R
import app.base.BaseActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import ui.UiEntryPointProvider
import com.fenrenex.feature.auth.ui.social.FacebookProfileFetcher
import com.fenrenex.feature.auth.ui.social.SocialAuthError
import com.fenrenex.network.errors.RetrofitException
import app.common.SystemBarsHelper
import credentials.CredentialManager
import credentials.EnvironmentSettings
import databinding.LinkedAccountsBinding
import io.intercom.android.sdk.Intercom
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

private const val FACEBOOK = "facebook"
private const val GOOGLE = "google"
/**
 * Delay in milliseconds between marking a provider linked and hiding the progress bar, run through
 * a one-shot Timer.
 */
private const val CHECKED_TOGGLE_UPDATE_TIME_MS = 500L

class LinkedAccountsActivity : BaseActivity(), LinkedAccountsPresenter.LinkedAccountsView {

    @Inject lateinit var presenter: LinkedAccountsPresenter
    @Inject lateinit var credentialStorage: CredentialManager
    @Inject lateinit var sessionHelper: EnvironmentSettings

    /**
     * Stays false until the presenter's user stream emits, so unchecking a toggle before then
     * leads to the support dialog.
     */
    private var hasMultipleLogins: Boolean = false
    /**
     * Shared by both providers; each linked branch sets it just before showing it in its own text
     * view.
     */
    private var accountName: String? = null
    private lateinit var binding: LinkedAccountsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        SystemBarsHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        (applicationContext as UiEntryPointProvider).uiEntryPoint(this).inject(this)
        binding = LinkedAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // The provider key is shown as placeholder text until a linked account's name replaces it.
        binding.facebookAccountText.text = FACEBOOK
        binding.googleAccountText.text = GOOGLE

        SystemBarsHelper.applyWindowInsetsPadding(binding.wrapperLinkedAccounts)

        // Both toggles stay disabled until a provider callback enables its own toggle or
        // handleSocialResult settles the state.
        setProgressVisible(true)
        setButtonsEnabled(false)

        // The first callback receives the Facebook profile name; the second receives a
        // SocialAuthError.
        FacebookProfileFetcher.fetchUserDetails({ name, _ ->
            accountName = name
            binding.facebookToggle.isEnabled = true
            showFacebookLinked()
            // The listener is attached only after showFacebookLinked checks the toggle, so that
            // initial check does not reach onProviderToggled.
            binding.facebookToggle.setOnCheckedChangeListener { _, isChecked ->
                onProviderToggled(FACEBOOK, isChecked)
            }
            // A Timer task runs on the Timer's own thread, which is why the task posts back to the
            // UI thread.
            Timer().schedule(HideProgressTimerTask(this), CHECKED_TOGGLE_UPDATE_TIME_MS)
        }, { result -> handleSocialResult(result) })

        // These presenter calls only read the Google repository and never touch the view, so they
        // work before attachView is called below.
        if (presenter.isLoggedInWithGoogle()) {
            presenter.getGoogleAccountDetails()?.let { details ->
                accountName = details.name

                binding.googleToggle.isEnabled = true
                showGoogleLinked()

                binding.googleToggle.setOnCheckedChangeListener { _, isChecked ->
                    onProviderToggled(GOOGLE, isChecked)
                }
                // Same delayed hide as the Facebook branch, written as an inline task.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread(HideProgressOnCreateRunnable(this@LinkedAccountsActivity))
                    }
                }, CHECKED_TOGGLE_UPDATE_TIME_MS)
            }
        }

        // Starts the user stream that reports whether more than one login method exists.
        presenter.attachView(view = this)
    }

    /**
     * NotLoggedIn hides the progress bar and leaves the toggles disabled; EmptyProfile shows an
     * error snackbar and enables both toggles.
     */
    private fun handleSocialResult(result: SocialAuthError) {
        when (result) {
            is SocialAuthError.NotLoggedIn -> {
                setProgressVisible(false)
                setButtonsEnabled(false)
            }

            is SocialAuthError.EmptyProfile -> {
                val message = getString(R.string.error_social_login)
                SnackbarCoordinator.displaySnackBar(SnackbarType.Error, message)
                setProgressVisible(false)
                setButtonsEnabled(true)
            }
        }
    }

    /**
     * A null exception shows nothing.
     */
    override fun onError(e: RetrofitException?) {
        e?.let {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getDisplayMessage(this))
        }
    }

    override fun setHasMultipleLogins(hasMultipleLogins: Boolean) {
        this.hasMultipleLogins = hasMultipleLogins
    }

    override fun onAccountDisconnected(socialProvider: String) {
        Timber.d("$socialProvider account disconnected ")
        // A successful unlink ends the screen instead of refreshing the toggles.
        finish()
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding.facebookToggle.isEnabled = enabled
        binding.googleToggle.isEnabled = enabled
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any provider other than GOOGLE is treated as Facebook; the local sign-out happens before the
     * server unlink is requested.
     */
    private fun unlinkProvider(provider: String) {
        when (provider) {
            GOOGLE -> {
                presenter.logoutFromGoogle()
                presenter.disconnectProvider(GOOGLE)
            }

            else -> {
                FacebookProfileFetcher.logOut()
                presenter.disconnectProvider(FACEBOOK)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Clears the icon filter (see setProviderGrayscale), checks the toggle and shows the account
     * name.
     */
    private fun showFacebookLinked() {
        setProviderGrayscale(provider = FACEBOOK, isGrayscale = true)
        binding.facebookToggle.isChecked = true
        binding.facebookAccountText.text = accountName
    }

    private fun showGoogleLinked() {
        setProviderGrayscale(provider = GOOGLE, isGrayscale = true)
        binding.googleToggle.isChecked = true
        binding.googleAccountText.text = accountName
    }

    /**
     * Cancelling re-checks the provider's toggle; confirming asks the presenter to open support.
     */
    private fun showContactSupportDialog(provider: String) {
        val title = getString(R.string.contact_support)
        val message = getString(R.string.link_account_message, provider)
        val positiveText = getString(R.string.contact_support)
        val negativeText = getString(R.string.cancel)

        showConfirmDialog(
            title = title,
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            onPositive = { presenter.contactSupport() },
            onNegative = { markProviderLinked(provider) },
        )
    }

    private fun showUnlinkConfirmDialog(provider: String) {
        val title = getString(R.string.unlink_account_title)
        // The message is formatted with the stored email and the provider key, for example
        // "google".
        val message = getString(R.string.unlink_account_message, credentialStorage.getEmail(), provider)
        val positiveText = getString(R.string.unlink_account_confirm)
        val negativeText = getString(R.string.cancel)

        showConfirmDialog(
            title = title,
            message = message,
            positiveText = positiveText,
            negativeText = negativeText,
            onPositive = { unlinkProvider(provider) },
            onNegative = { markProviderLinked(provider) },
        )
    }

    /**
     * Setting isChecked to true fires the toggle listener with true, which onProviderToggled
     * ignores, so restoring the toggle starts no new dialog; an unknown provider changes nothing.
     */
    private fun markProviderLinked(provider: String) {
        when (provider) {
            FACEBOOK -> {
                setProviderGrayscale(provider, true)
                binding.facebookToggle.isChecked = true
            }

            GOOGLE -> {
                setProviderGrayscale(provider, true)
                binding.googleToggle.isChecked = true
            }
        }
    }

    // A true isGrayscale clears the icon's filter; false desaturates the icon.
    private fun setProviderGrayscale(provider: String, isGrayscale: Boolean) {
        // A saturation of 0 turns the icon fully gray; the filter is built on every call, even
        // when it is then cleared.
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        val filter = ColorMatrixColorFilter(matrix)
        when (provider) {
            FACEBOOK -> if (isGrayscale) binding.facebookIcon.colorFilter = null else binding.facebookIcon.colorFilter = filter
            GOOGLE -> if (isGrayscale) binding.googleIcon.colorFilter = null else binding.googleIcon.colorFilter = filter
        }
    }

    // Unlinking is only offered while another login method remains; otherwise support is suggested.
    private fun onProviderToggled(provider: String, isChecked: Boolean) {
        // Checked events, including the programmatic re-checks in this class, do nothing.
        if (!isChecked) {
            when (hasMultipleLogins) {
                true -> {
                    // isChecked is false here, so the icon is desaturated while the unlink dialog
                    // is open.
                    setProviderGrayscale(provider, isChecked)
                    showUnlinkConfirmDialog(provider)
                }

                false -> {
                    // Both toggles are re-checked if their provider is still signed in, whichever
                    // one was unchecked; for example, unchecking Facebook with only one login
                    // restores Facebook and Google before the support dialog opens.
                    val isFacebookLoggedIn = FacebookProfileFetcher.isLoggedIn()
                    if (isFacebookLoggedIn) binding.facebookToggle.isChecked = true
                    if (presenter.isLoggedInWithGoogle()) binding.googleToggle.isChecked = true
                    showContactSupportDialog(provider)
                }
            }
        }
    }

    private fun showConfirmDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
    ) {
        // One listener serves both buttons; the button is identified by which.
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> onPositive()
                DialogInterface.BUTTON_NEGATIVE -> onNegative()
            }
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, listener)
            .setNegativeButton(negativeText, listener)
            .setOnCancelListener { onNegative() }
            .show()
    }

    override fun openSupport() {
        Intercom.client().present()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions so later results do not reach this finished
        // activity.
        presenter.detachView()
    }
}
