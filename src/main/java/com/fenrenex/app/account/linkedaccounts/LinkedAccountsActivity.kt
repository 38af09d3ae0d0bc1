/*
 * Shows the Facebook and Google accounts linked to the signed-in user and lets the user unlink one
 * by turning its switch off. onCreate injects dependencies, shows progress with both switches
 * disabled, then fetches each provider's profile; a successful fetch enables and checks that
 * provider's switch and then attaches the listener that leads to disconnectAccount. Turning a
 * switch off opens either an unlink confirmation, when multiple sign-in methods were reported
 * through setHasMultipleAccounts, or a contact-support dialog. Confirming an unlink revokes the
 * provider's session, asks the presenter to disconnect, and the activity finishes once the
 * presenter reports the disconnection.
 */
package com.fenrenex.app.account.linkedaccounts

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.fenrenex.app.R
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.account.socialarequests.SocialSignUpRequestHandler
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import io.intercom.android.sdk.Intercom
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule
import kotlinx.android.synthetic.main.activity_linked_accounts.*
import timber.log.Timber

class LinkedAccountsActivity : AppCompatActivity(), LinkedAccountsPresenter.View {
    private var userName: String? = null
    @Inject internal lateinit var accountHandler: AccountHandler
    @Inject internal lateinit var linkedAccountsPresenter: LinkedAccountsPresenter
    /**
     * Stays false until setHasMultipleAccounts is called, so turning a switch off before then
     * always takes the contact-support path.
     */
    private var hasMultipleSignInMethods = false
    /**
     * Stays null if no client is created, in which case revokeAccess does nothing and the
     * presenter is never asked to disconnect Google.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent().inject(this)
        setContentView(R.layout.activity_linked_accounts)
        setUpToolBar()
        // These labels stay in place only until a profile fetch succeeds and the setup methods
        // replace them with the fetched name.
        facebook_account_name.text = "facebook"
        google_account_name.text = "google"
        showProgress(true)
        // Switches stay disabled until that provider's profile fetch succeeds; the error path
        // enables both.
        enableSocialSwitches(false)
        val serverClientId: String = getString(R.string.google_signon_server_client_id_production)
        googleSignInClient = SocialSignUpRequestHandler.getGoogleSignInClient(this,
                serverClientId = serverClientId)
        // userName is shared by both success callbacks, but each setup call reads it right after
        // it is assigned, so each label gets its own provider's name.
        SocialSignUpRequestHandler.fetchFacebookProfile({ name, _ ->
            userName = name
            facebook_linked_switch.isEnabled = true
            // The switch is checked here before its listener is attached on the next line, so this
            // programmatic check never reaches disconnectAccount.
            setupFacebookSwitch()
            facebook_linked_switch.setOnCheckedChangeListener { _, isChecked ->
                disconnectAccount("facebook", isChecked)
            }
            // The Timer callback runs off the main thread, so hiding the progress view after 500
            // ms is posted back with runOnUiThread.
            Timer().schedule(500) {
                runOnUiThread {
                    showProgress(false)
                }
            }
        }, { onSocialRequestError() })

        SocialSignUpRequestHandler.fetchGoogleProfile(this, { name, _ ->
            userName = name
             google_linked_switch.isEnabled = true
            setupGoogleSwitch()
            google_linked_switch.setOnCheckedChangeListener { _, isChecked ->
                disconnectAccount("google", isChecked)
            }
            Timer().schedule(500) {
                runOnUiThread {
                    showProgress(false)
                }
            }
        }, { onSocialRequestError() })
        linkedAccountsPresenter.bindView(this)
    }

    /**
     * Enables both switches, including the one whose provider was never fetched.
     */
    private fun onSocialRequestError() {
        showErrorToast(context = this, messageText = getString(R.string.error_generic))
        showProgress(false)
        enableSocialSwitches(true)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showProgress(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Any provider other than "google" is handled as Facebook.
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
        // addOnCompleteListener fires whether revocation succeeds or fails, so the presenter
        // disconnects Google either way.
        googleSignInClient?.revokeAccess()
                ?.addOnCompleteListener(this) {
                    linkedAccountsPresenter.disconnectAccount("google")
                }
    }

    override fun onSocialProviderDisconnected(socialProvider: String) {
        Timber.d("$socialProvider account disconnected ")
        // Closes the screen rather than refreshing it, so the next visit fetches profiles again.
        finish()
    }

    override fun enableSocialSwitches(enable: Boolean) {
        facebook_linked_switch.isEnabled = enable
        google_linked_switch.isEnabled = enable
    }

    override fun setHasMultipleAccounts(hasMultipleSignInMethods: Boolean) {
        this.hasMultipleSignInMethods = hasMultipleSignInMethods
    }

    override fun startSupportChatActivity() {
      Intercom.client().displayMessenger()
    }

    private fun setUpToolBar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Only turning a switch off does anything; the listener also fires with true when code
     * re-checks a switch, and that call returns without effect.
     */
    internal fun disconnectAccount(socialProvider: String, isChecked: Boolean) {
        if (!isChecked) {
            if (hasMultipleSignInMethods) {
                // The icon is grayed while the dialog is open; cancelling restores its color and
                // re-checks the switch.
                applyGrayScale(socialProvider, isChecked)
                showUnlinkDialog(socialProvider)
            } else {
                if (!hasMultipleSignInMethods) {
                    // With a single sign-in method, the switches of providers the user is still
                    // logged into are flipped back on before contact support is offered.
                    if (SocialSignUpRequestHandler.isUserLoggedInWithFacebook()) {
                        facebook_linked_switch.isChecked = true
                    }
                    if (SocialSignUpRequestHandler.isUserLoggedInWithGmail(this)) {
                        google_linked_switch.isChecked = true
                    }
                    showContactSupportDialog(socialProvider)
                }
            }
        }
    }

    private fun showUnlinkDialog(socialProvider: String) {
        val title = getString(R.string.linked_accounts_unlink_dialog_title)
        // Falls back to an empty string so the message can still be formatted when no email is
        // stored.
        val decryptedEmail: String = accountHandler.getDecryptedEmail() ?: ""
        val message = getString(R.string.linked_accounts_unlink_dialog_description, decryptedEmail, socialProvider)
        val positiveButtonText = getString(R.string.linked_accounts_unlink_dialog_unlink)
        val negativeButtonText = getString(R.string.cancel)

        displayDialog(title = title,
                message = message,
                positiveButtonTitle = positiveButtonText,
                negativeButtonTitle = negativeButtonText,
                onPositiveButtonClicked = {
                    revokeToken(socialProvider)
                },
                onNegativeButtonClicked = {
                    onDialogNegativeButtonClicked(socialProvider)
                })
    }

    private fun showContactSupportDialog(socialProvider: String) {
        val title = getString(R.string.settings_title_contact_support)
        val message = getString(R.string.linked_accounts_unlink_dialog_contact_support, socialProvider)
        val positiveButtonText = getString(R.string.settings_title_contact_support)
        val negativeButtonText = getString(R.string.cancel)

        displayDialog(title = title,
                message = message,
                positiveButtonTitle = positiveButtonText,
                negativeButtonTitle = negativeButtonText,
                onPositiveButtonClicked = {
                    linkedAccountsPresenter.onContactSupportClicked()
                },
                onNegativeButtonClicked = {
                    onDialogNegativeButtonClicked(socialProvider)
                })
    }

    private fun onDialogNegativeButtonClicked(socialProvider: String) {
        // A provider other than "google" or "facebook" leaves both the icon and the switch
        // unchanged.
        when(socialProvider){
            "google" -> {
                applyGrayScale(socialProvider, true)
                google_linked_switch.isChecked = true
            }
            "facebook" -> {
                applyGrayScale(socialProvider, true)
                facebook_linked_switch.isChecked = true
            }
        }
    }


    private fun displayDialog(title: String,
                              message: String,
                              positiveButtonTitle: String,
                              negativeButtonTitle: String,
                              onPositiveButtonClicked: () -> Unit,
                              onNegativeButtonClicked: () -> Unit) {

        // One listener serves both buttons and dispatches on the button constant; no neutral
        // button is set, so no other case is needed.
        val dialogClickListener = DialogInterface.OnClickListener { _, button ->
            when (button) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    onNegativeButtonClicked()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    onPositiveButtonClicked()
                }
            }
        }

        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonTitle, dialogClickListener)
                .setNegativeButton(negativeButtonTitle, dialogClickListener)
                .setOnCancelListener {
                    // Back press or an outside touch is treated like the negative button, so a
                    // cancelled unlink still restores the switch.
                    onNegativeButtonClicked()
                }
                .show()
    }

    /**
     * checked true removes any filter for full color; false applies a zero-saturation matrix,
     * which renders the icon in grayscale.
     */
    private fun applyGrayScale(socialType: String, checked: Boolean) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        when (socialType) {
            "google" -> {
                if (checked) {
                    google_image.colorFilter = null
                } else {
                    google_image.colorFilter = filter
                }
            }
            "facebook" -> {
                if (checked) {
                    facebook_image.colorFilter = null
                } else {
                    facebook_image.colorFilter = filter
                }
            }
        }
    }

    /**
     * Restores full color, checks the switch and shows the fetched name; called before the
     * listener is attached so no disconnect is triggered.
     */
    internal fun setupFacebookSwitch() {
        applyGrayScale("facebook", true)
        facebook_linked_switch.isChecked = true
        facebook_account_name.text = userName

    }
    internal fun setupGoogleSwitch() {
        applyGrayScale("google", true)
        google_linked_switch.isChecked = true
        google_account_name.text = userName
    }
}
