/*
 * Shows whether Facebook and Google sign-in are linked and lets the user unlink either one with a
 * switch. onCreate injects dependencies, shows progress and disables both switches, then fetches
 * each provider's profile. Each successful fetch turns its switch on, shows the name and attaches
 * a listener that sends unchecking to disconnectAccount. With several sign-in methods, unchecking
 * asks for confirmation, then revokes the provider's token and asks the presenter to disconnect.
 * Otherwise the switches are re-checked and support chat is offered. When the presenter reports
 * the disconnect, onSocialProviderDisconnected closes the screen.
 */
package com.fenrenex.app.features.account.linkedaccounts

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.account.socialarequests.Error
import com.fenrenex.app.features.account.socialarequests.SocialSignUpRequestHandler
import io.intercom.android.sdk.Intercom
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

class LinkedAccountsActivity : AppCompatActivity(R.layout.activity_linked_accounts),
        LinkedAccountsPresenter.View {

    @Inject
    internal lateinit var linkedAccountsPresenter: LinkedAccountsPresenter

    @Inject
    internal lateinit var accountHandler: AccountHandler

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Stays false until the presenter calls setHasMultipleAccounts, so an earlier unchecking goes
     * down the contact-support path instead of the unlink dialog.
     */
    private var hasMultipleSignInMethods = false
    /**
     * Shared by both profile callbacks: each one writes it just before its setup method reads it
     * into that provider's label.
     */
    internal var userName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything touches linkedAccountsPresenter or accountHandler, since both
        // are lateinit and would throw if read uninjected.
        createViewComponent(this).inject(this)

        setUpToolBar()
        val facebookTag = findViewById<TextView>(R.id.facebook_account_name)
        facebookTag.text = "facebook"

        val googleTag = findViewById<TextView>(R.id.google_account_name)
        googleTag.text = "google"

        // The switches stay disabled until a profile fetch succeeds, or until an Unknown error
        // re-enables both.
        showProgress(true)
        enableSocialSwitches(false)

        val clientId = getString(R.string.google_signon_server_client_id_production)
        // Kept for revokeAccess; while this is null, a Google unlink never reaches the presenter.
        googleSignInClient = SocialSignUpRequestHandler.getGoogleSignInClient(this, clientId)

        SocialSignUpRequestHandler.fetchFacebookProfile(
                { name, _ ->
                    userName = name
                    findViewById<Switch>(R.id.facebook_linked_switch).isEnabled = true
                    // setupFacebookSwitch checks the switch before the listener below is attached,
                    // so this first check does not call disconnectAccount.
                    setupFacebookSwitch()
                    findViewById<Switch>(R.id.facebook_linked_switch).setOnCheckedChangeListener { _, isChecked ->
                        disconnectAccount("facebook", isChecked)
                    }
                    // Hides progress 500 ms later. TimerTask runs on a background thread, so the
                    // view change is posted back with runOnUiThread. Each successful fetch
                    // schedules its own hide.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            this@LinkedAccountsActivity.runOnUiThread { showProgress(false) }
                        }
                    }, 500)
                },
                { onSocialRequestError(it) }
        )

        // Any Google failure is mapped to Error.Unknown, so it always shows the generic toast and
        // enables both switches.
        SocialSignUpRequestHandler.fetchGoogleProfile(this, { name, _ ->
            userName = name
            findViewById<Switch>(R.id.google_linked_switch).isEnabled = true
            setupGoogleSwitch()
            findViewById<Switch>(R.id.google_linked_switch).setOnCheckedChangeListener { _, isChecked ->
                disconnectAccount("google", isChecked)
            }
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    this@LinkedAccountsActivity.runOnUiThread { showProgress(false) }
                }
            }, 500)
        }, { onSocialRequestError(Error.Unknown) })
        linkedAccountsPresenter.bindView(this)
    }

    private fun onSocialRequestError(error: Error) {
        // Unknown shows a toast and lets the user work the switches. NotLoggedIn hides progress
        // silently and keeps both switches disabled.
        when (error) {
            is Error.Unknown -> {
                showErrorToast(this, getString(R.string.error_generic))
                showProgress(false)
                enableSocialSwitches(true)
            }
            is Error.NotLoggedIn -> {
                showProgress(false)
                enableSocialSwitches(false)
            }
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showProgress(show: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progress)
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Any provider other than "google" is handled as Facebook: log out there, then disconnect at
     * once. Google waits for the revoke task instead.
     */
    private fun revokeToken(socialProvider: String) {
        if (socialProvider == "google") {
            revokeAccess()
        } else {
            SocialSignUpRequestHandler.logOutFromFacebook()
            linkedAccountsPresenter.disconnectAccount("facebook")
        }
    }

    private fun revokeAccess() {
        // An OnCompleteListener runs whether the revoke succeeds or fails, so the presenter is
        // asked to disconnect either way. Scoping it to this activity drops the callback once the
        // activity stops.
        googleSignInClient?.revokeAccess()?.addOnCompleteListener(this,
                OnCompleteListener { linkedAccountsPresenter.disconnectAccount("google") })
    }

    override fun onSocialProviderDisconnected(socialProvider: String) {
        Timber.d("$socialProvider account disconnected ")
        // Any completed disconnect closes the screen instead of refreshing the switches.
        this.finish()
    }

    override fun enableSocialSwitches(enable: Boolean) {
        findViewById<Switch>(R.id.facebook_linked_switch).isEnabled = enable
        findViewById<Switch>(R.id.google_linked_switch).isEnabled = enable
    }

    override fun setHasMultipleAccounts(hasMultipleSignInMethods: Boolean) {
        this.hasMultipleSignInMethods = hasMultipleSignInMethods
    }

    override fun startSupportChatActivity() {
        Intercom.client().displayMessenger()
    }

    private fun setUpToolBar() {
        val toolbar = findViewById<Toolbar>(io.intercom.android.sdk.R.id.toolbar)
        setSupportActionBar(toolbar)
        // The !! calls rely on setSupportActionBar having just set a toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Only unchecking acts. Re-checking a switch, including the programmatic re-checks below,
     * calls back with isChecked true and does nothing. For example, with one sign-in method,
     * unchecking Google re-checks each still-logged-in switch; those callbacks pass true and
     * return, and then the support dialog opens.
     */
    internal fun disconnectAccount(socialProvider: String, isChecked: Boolean) {
        if (!isChecked) {
            if (hasMultipleSignInMethods) {
                // Grays the icon at once to preview the unlink; cancelling the dialog restores it.
                applyGrayScale(socialProvider, isChecked)
                showUnlinkDialog(socialProvider)
            } else if (!hasMultipleSignInMethods) {
                if (SocialSignUpRequestHandler.isUserLoggedInWithFacebook()) {
                    findViewById<Switch>(R.id.facebook_linked_switch).isChecked = true
                }
                if (SocialSignUpRequestHandler.isUserLoggedInWithGmail(this)) {
                    findViewById<Switch>(R.id.google_linked_switch).isChecked = true
                }
                showContactSupportDialog(socialProvider)
            }
        }
    }

    private fun showUnlinkDialog(socialProvider: String) {
        val title = getString(R.string.linked_accounts_unlink_dialog_title)
        // A missing email is replaced with an empty string rather than failing the format.
        val description = getString(R.string.linked_accounts_unlink_dialog_description,
                accountHandler.getDecryptedEmail() ?: "", socialProvider)
        displayDialog(title,
                      description,
                      getString(R.string.linked_accounts_unlink_dialog_unlink),
                      getString(R.string.cancel),
                      { revokeToken(socialProvider) },
                      { onDialogNegativeButtonClicked(socialProvider) })
    }

    private fun showContactSupportDialog(socialProvider: String) {
        displayDialog(
                getString(R.string.settings_title_contact_support),
                getString(R.string.linked_accounts_unlink_dialog_contact_support, socialProvider),
                getString(R.string.settings_title_contact_support),
                getString(R.string.cancel),
                { linkedAccountsPresenter.onContactSupportClicked() },
                { onDialogNegativeButtonClicked(socialProvider) }
        )
    }

    /**
     * Undoes an unlink attempt that was declined or cancelled: it restores full color and
     * re-checks the switch. The re-check reaches disconnectAccount with true and is ignored.
     * Unknown provider names are not handled.
     */
    private fun onDialogNegativeButtonClicked(socialProvider: String) {
        when (socialProvider) {
            "google" -> {
                applyGrayScale(socialProvider, true)
                findViewById<Switch>(R.id.google_linked_switch).isChecked = true
            }
            "facebook" -> {
                applyGrayScale(socialProvider, true)
                findViewById<Switch>(R.id.facebook_linked_switch).isChecked = true
            }
        }
    }

    private fun displayDialog(
            title: String,
            message: String,
            positiveButtonTitle: String,
            negativeButtonTitle: String,
            onPositiveButtonClicked: () -> Unit,
            onNegativeButtonClicked: () -> Unit
    ) {
        // One listener serves both buttons and picks the callback by the button constant in which.
        val onClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> onPositiveButtonClicked()
                DialogInterface.BUTTON_NEGATIVE -> onNegativeButtonClicked()
            }
        }
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle, onClickListener)
                .setNegativeButton(negativeButtonTitle, onClickListener)
                .setOnCancelListener { onNegativeButtonClicked() }
                .show()
    }

    private fun applyGrayScale(socialType: String, isChecked: Boolean) {
        // A saturation of 0 removes all color, so the filter renders the icon in grayscale.
        val saturation = 0f
        val cm = ColorMatrix()
        cm.setSaturation(saturation)

        val f = ColorMatrixColorFilter(cm)
        // isChecked true clears the filter (full color), false applies the gray one. Any other
        // socialType changes nothing.
        when (socialType) {
            "google" -> {
                if (isChecked) {
                    findViewById<ImageView>(R.id.google_image).colorFilter = null
                } else {
                    findViewById<ImageView>(R.id.google_image).colorFilter = f
                }
            }
            "facebook" -> {
                if (isChecked) {
                    findViewById<ImageView>(R.id.facebook_image).colorFilter = null
                } else {
                    findViewById<ImageView>(R.id.facebook_image).colorFilter = f
                }
            }
        }
    }

    /**
     * Restores the linked look: color on, switch checked, and the name last written to userName.
     */
    internal fun setupFacebookSwitch() {
        applyGrayScale("facebook", true)
        findViewById<Switch>(R.id.facebook_linked_switch).isChecked = true
        findViewById<TextView>(R.id.facebook_account_name).text = userName
    }

    internal fun setupGoogleSwitch() {
        applyGrayScale("google", true)
        findViewById<Switch>(R.id.google_linked_switch).isChecked = true
        findViewById<TextView>(R.id.google_account_name).text = userName
    }
}
