/*
 * Shows the sign-up choice screen with email, Facebook and Google buttons. Each click goes to the
 * injected SignUpPresenter, which records the chosen method and calls back into this activity's
 * View methods to open the next screen. Injection must happen before the presenter is used. The
 * view is bound at the end of onCreate and unbound in onDestroy.
 */
package com.fenrenex.app.features.account.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.utils.copyActionAndDataToNewIntent
import com.fenrenex.app.core.utils.LocaleProvider
import com.fenrenex.app.features.account.login.TransitionHelper
import com.fenrenex.app.features.account.login.setupWindowAnimations
import com.fenrenex.app.features.account.login.startActivityAnimated
import com.fenrenex.app.features.account.register.email.RegisterWithEmailActivity
import com.fenrenex.feature.auth.ui.social.SocialSignUpActivity
import javax.inject.Inject

/**
 * Request code used only for the Facebook flow, so onActivityResult sees results from that flow
 * alone.
 */
const val SOCIAL_SIGNUP_REQUEST_CODE = 101

class SignUpActivity : AppCompatActivity(R.layout.activity_signup_a),
    SignUpPresenter.View {

    @Inject
    internal lateinit var localeProvider: LocaleProvider

    @Inject
    internal lateinit var presenter: SignUpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; it must come before any presenter call below, or the lateinit
        // fields throw.
        createViewComponent(this).inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The up arrow shown here is handled as back in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupWindowAnimations(this, intent)

        // Each click only forwards to the presenter; the provider string given here is what
        // openSocialSignUp later matches on.
        findViewById<Button>(R.id.buttonContinueEmail_a).setOnClickListener { presenter.onContinueWithEmailClick() }
        findViewById<Button>(R.id.buttonContinueFacebook_a).setOnClickListener { presenter.startSocialSignUp("facebook") }
        findViewById<Button>(R.id.buttonContinueGoogle_a).setOnClickListener { presenter.startSocialSignUp("google") }

        // setup the button texts
        findViewById<Button>(R.id.buttonContinueFacebook_a).text = getText(R.string.onb_2_1_new_account_facebook)
        findViewById<Button>(R.id.buttonContinueEmail_a).text = getText(R.string.onb_2_1_new_account_email)
        findViewById<Button>(R.id.buttonContinueGoogle_a).text = getText(R.string.onb_2_1_new_account_google)

        setupLegalDescriptionText()
        // Bound last, after the listeners are set; clicks reach presenter methods that use its
        // lateinit view, so binding has to precede any user input.
        presenter.bindView(this)
    }

    /**
     * Both legal lines get the same treatment: the string resource is parsed as HTML,
     * LinkMovementMethod makes its links clickable, and slate grey is the pressed highlight.
     */
    private fun setupLegalDescriptionText() {
        with(findViewById<TextView>(R.id.legalDescription_line1)) {
            val textString = getString(R.string.onb_account_terms_line1)
            text = fromHtml(textString)
            setHighlightColor(ContextCompat.getColor(this@SignUpActivity, R.color.slate_grey))
            movementMethod = LinkMovementMethod.getInstance()
        }

        with(findViewById<TextView>(R.id.legalDescription_line2)) {
            val textString = getString(R.string.onb_account_terms_line2)
            text = fromHtml(textString)
            setHighlightColor(ContextCompat.getColor(this@SignUpActivity, R.color.slate_grey))
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun openSocialSignUp(socialProvider: String) {
        val socialSignUpIntent = Intent(this, SocialSignUpActivity::class.java)
        socialSignUpIntent.putExtra("SOCIAL_AUTH_SOURCE",  socialProvider)
        socialSignUpIntent.putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_SIGNUP")
        // Facebook is started for a result so its outcome returns with SOCIAL_SIGNUP_REQUEST_CODE;
        // Google is started without one, and any other provider string starts nothing because the
        // when has no else branch.
        when (socialProvider) {
            "facebook" -> startActivityForResult(socialSignUpIntent, SOCIAL_SIGNUP_REQUEST_CODE)
            "google" -> startActivity(socialSignUpIntent)
        }
    }

    /**
     * Called by the presenter after it tracks the email choice.
     */
    override fun openSignup() {
        RegisterWithEmailActivity.start(this, TransitionHelper.TRANSITION_SLIDE)
    }

    override fun onDestroy() {
        // Unbinds before the superclass teardown, pairing with bindView in onCreate.
        presenter.unbindView()
        super.onDestroy()
    }

    override fun showError(error: RetrofitException) {
        // Shows the error's localized display message as a toast.
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result code 3 is reported when social sign-up failed
        if (requestCode == SOCIAL_SIGNUP_REQUEST_CODE &&
                resultCode == 3) {

            // Only the Facebook flow can reach this; any other request or result code is ignored
            // without a message.
            val error = getString(R.string.error_generic)
            showErrorToast(this, error)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the back button; returning true marks the item as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Unlike start, this adds no flags and plays no transition.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SignUpActivity::class.java)
        }

        fun start(activity: AppCompatActivity, transition: Int = TransitionHelper.NO_TRANSITION) {
            val intent = activity.copyActionAndDataToNewIntent(SignUpActivity::class.java)
            // Together with CLEAR_TOP, an existing SignUpActivity in the task is brought to the
            // front with the activities above it cleared, and it receives the intent instead of a
            // new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityAnimated(activity, intent, transition)
        }
    }
}
