/*
 * Shows the login choices and forwards each button press to LoginPresenter, which records the
 * choice and calls back here to open email login or the social sign-up flow. The presenter is
 * injected at the start of onCreate, bound at its end and unbound in onDestroy. A social login
 * runs for a result under request code 101, and a returned result code of 3 shows a generic error
 * toast. The companion start launches this screen from another activity.
 */
package com.fenrenex.app.account.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.account.login.email.LoginWithEmailActivity
import com.fenrenex.app.account.register.SignUpActivity
import com.fenrenex.app.account.socialauth.SocialSignUpActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.transitions.TransitionHelper
import com.fenrenex.app.transitions.setupWindowAnimations
import com.fenrenex.app.transitions.startActivityAnimated
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.fromHtml
import com.fenrenex.app.util.showErrorToast
import kotlinx.android.synthetic.main.activity_login.*
import javax.inject.Inject

class LoginActivity : AppCompatActivity(), LoginPresenter.View {
    @Inject
    internal lateinit var presenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs first because the click listeners and bindView below use the lateinit
        // presenter, which throws if read before it is set.
        this.createViewComponent().inject(this)

        setContentView(R.layout.activity_login)
        setupWindowAnimations(intent)

        setSupportActionBar(toolbar)
        // This is not null here because setSupportActionBar has just installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        buttonContinueEmail.setOnClickListener { presenter.onContinueWithEmailClick() }
        buttonContinueFacebook.setOnClickListener { presenter.startSocialSignUp("facebook") }
        buttonContinueGoogle.setOnClickListener { presenter.startSocialSignUp("google") }

        buttonContinueFacebook.text = getText(R.string.login_with_facebook_button)
        buttonContinueEmail.text = getText(R.string.login_with_email_button)
        buttonContinueGoogle.text = getText(R.string.login_with_google_button)
        new_to_fenrenex_btn.text = getString(R.string.login_new_to_fenrenex).fromHtml()
        new_to_fenrenex_btn.setOnClickListener {
            // Sign-up opens straight from the activity without the presenter, so no sign-in method
            // is tracked for this path.
            SignUpActivity.start(this, TransitionHelper.TRANSITION_FADE)
        }

        presenter.bindView(this)
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
    }

    override fun openLoginWithEmail() {
        LoginWithEmailActivity.start(this, TransitionHelper.TRANSITION_SLIDE)
    }

    override fun openSocialLogin(socialProvider: String) {
        val intent = Intent(this, SocialSignUpActivity::class.java)
        // The provider and the login action travel to SocialSignUpActivity as string extras.
        intent.putExtra("SOCIAL_AUTH_SOURCE", socialProvider)
        intent.putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_LOGIN")

        // This request code must match the one checked in onActivityResult.
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact pair is handled; any other request code or result code, including a
        // cancelled result, does nothing here.
        if (requestCode == 101 && resultCode == 3) {
            val errorMessage = getString(R.string.error_generic)
            showErrorToast(this, errorMessage)
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    companion object {
        fun start(activity: Activity, transition: Int = TransitionHelper.NO_TRANSITION) {
            // The intent is built from the calling activity by copyActionAndDataToNewIntent before
            // the flags are added.
            val intent = activity.copyActionAndDataToNewIntent(LoginActivity::class.java)
            // With CLEAR_TOP, a LoginActivity already in the task has the activities above it
            // cleared and is reused instead of a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            activity.startActivityAnimated(intent, transition)
        }
    }
}
