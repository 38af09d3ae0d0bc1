/*
 * Shows the account-creation choice screen, with buttons for email, Facebook or Google sign-up and
 * a legal notice containing clickable links. Dependencies are injected in onCreate before the
 * layout is set. Button clicks go to SignUpPresenter, which logs the chosen method and then calls
 * back into openSignup or openSocialSignUp on this activity. The presenter is bound at the end of
 * onCreate and unbound in onDestroy, so View callbacks are expected only between those two points.
 * Facebook sign-up is started for a result so that a failure code can become a toast, while Google
 * sign-up expects no result.
 */
package com.fenrenex.app.account.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.account.register.email.RegisterWithEmailActivity
import com.fenrenex.app.account.socialauth.SocialSignUpActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.transitions.TransitionHelper
import com.fenrenex.app.transitions.setupWindowAnimations
import com.fenrenex.app.transitions.startActivityAnimated
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.fromHtml
import com.fenrenex.app.util.LocaleProvider
import com.fenrenex.app.util.showErrorToast
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_signup_a.*

class SignUpActivity : AppCompatActivity(), SignUpPresenter.View {

    @Inject
    internal lateinit var localeProvider: LocaleProvider
    @Inject
    internal lateinit var presenter: SignUpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads presenter or localeProvider, because reading a
        // lateinit field before it is set throws.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_signup_a)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar, just above, having installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupWindowAnimations(this, intent)

        buttonContinueEmail_a.setOnClickListener { presenter.onContinueWithEmailClick() }
        buttonContinueFacebook_a.setOnClickListener {
            presenter.startSocialSignUp("facebook")
        }
        buttonContinueGoogle_a.setOnClickListener {
            presenter.startSocialSignUp("google")
        }
        // The labels are set in code, so they replace any text the layout declares for these
        // buttons.
        buttonContinueFacebook_a.text = getText(R.string.onb_2_1_new_account_facebook)
        buttonContinueEmail_a.text = getText(R.string.onb_2_1_new_account_email)
        buttonContinueGoogle_a.text = getText(R.string.onb_2_1_new_account_google)

        setupLegalDecriptionText()
        // Binding comes last, so the presenter's page-visit tracking and any callbacks happen only
        // after every view is set up.
        presenter.bindView(this)
    }

    private fun setupLegalDecriptionText() {
        // The synthetic legal text view is nullable, so this whole setup is skipped when it
        // resolves to null.
        if (legalDescription != null) {
            val htmlText = getString(R.string.onb_2_1_new_account_terms)
            legalDescription?.setHighlightColor(ContextCompat.getColor(this, R.color.slate_grey))
            legalDescription?.text = fromHtml(htmlText)
            // LinkMovementMethod makes the links in the HTML string respond to taps; the highlight
            // color set above tints a link while it is pressed.
            legalDescription?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun openSocialSignUp(socialProvider: String) {
        val intent = Intent(this, SocialSignUpActivity::class.java)
        intent.putExtra("SOCIAL_AUTH_SOURCE", socialProvider)
        intent.putExtra(
            "SOCIAL_ACTION",
            "SOCIAL_ACTION_SIGNUP"
        )
        // Only facebook expects a result back; google starts without one, and any other provider
        // string launches nothing.
        when (socialProvider) {
            "facebook" -> startActivityForResult(
                intent,
                SOCIAL_SIGNUP_REQUEST_CODE
            )
            "google" -> startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Paired with the bindView call at the end of onCreate.
        presenter.unbindView()
        super.onDestroy()
    }

    override fun openSignup() {
        RegisterWithEmailActivity.start(this, TransitionHelper.TRANSITION_SLIDE)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the Facebook launch uses this request code. A result code of 3 from it shows a
        // generic error toast, and every other outcome is ignored.
        if (requestCode == SOCIAL_SIGNUP_REQUEST_CODE) {
            if (resultCode == 3) {
                showErrorToast(this, getString(R.string.error_generic))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up arrow enabled in onCreate behaves the same as the Back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds a plain intent with no flags, unlike the overload below.
         */
        fun createIntent(context: Context) = Intent(context, SignUpActivity::class.java)
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        /**
         * Defaults to no animation. Because CLEAR_TOP and SINGLE_TOP are combined, an open
         * SignUpActivity is reused. For example, with the stack Welcome, SignUp, Login, starting
         * this from Login closes Login and brings back the existing SignUp.
         */
        fun start(activity: AppCompatActivity, transition: Int = TransitionHelper.NO_TRANSITION) {
            val intent = copyActionAndDataToNewIntent(activity, SignUpActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // re-use current screen if it is open rather than creating new one above it
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // close all above screens
            startActivityAnimated(activity, intent, transition)
        }
    }
}
