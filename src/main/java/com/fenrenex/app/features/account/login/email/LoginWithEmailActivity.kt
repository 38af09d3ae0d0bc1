/*
 * Runs the email-and-password sign-in screen: it sends typed credentials to
 * LoginWithEmailPresenter and draws the state the presenter reports back. onCreate sets up the
 * views, injects dependencies and binds the presenter, and it does this before any listener can
 * reach the presenter. While a request runs, the presenter calls progress, enableLogin and
 * enableTextFields, and it ends with either showError or startMainActivity. onDestroy unbinds the
 * presenter so that pending work stops calling into the activity.
 */
package com.fenrenex.app.features.account.login.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.deeplink.DeepLinkHelper
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.utils.copyActionAndDataToNewIntent
import com.fenrenex.app.features.account.forgotpassword.ui.ForgotPasswordActivity
import com.fenrenex.app.features.account.login.TransitionHelper
import com.fenrenex.app.features.account.login.setupWindowAnimations
import com.fenrenex.app.features.account.login.startActivityAnimated
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_login_with_email.*
import javax.inject.Inject

class LoginWithEmailActivity :
    AppCompatActivity(),
    LoginWithEmailPresenter.View {

    @Inject internal lateinit var loginWithEmailPresenter: LoginWithEmailPresenter
    @Inject internal lateinit var deepLinkHelper: DeepLinkHelper

    /**
     * If this is set, onDestroy disposes it; the null-safe call there covers the case where it was
     * never assigned.
     */
    private var textChangeSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)

        // The password class and variation, together with a transformation method, mask the
        // characters as they are typed.
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.transformationMethod = PasswordTransformationMethod()
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_grey)
        // Up navigation goes to the parent declared for this activity rather than simply finishing
        // it.
        toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

        // Injection must come before the presenter and deepLinkHelper are used below; the lateinit
        // fields would throw if they were read earlier.
        createViewComponent().inject(this)
        setupWindowAnimations(intent)

        val content = SpannableString(resources.getString(R.string.forgot_password))
        // Underlines the whole link text, from index 0 to its length, with no span flags.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        forgot_password.text = content

        // The view is bound before the click and editor listeners are attached, so login can never
        // run against an unbound view.
        loginWithEmailPresenter.bindView(this)
        login_btn.setOnClickListener { loginWithEmailPresenter.login(email.text.toString(), password.text.toString()) }
        forgot_password.setOnClickListener { forgotPassword() }
        password.setOnEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding clears the presenter's subscriptions, so login or config results that arrive
        // after destruction are dropped.
        loginWithEmailPresenter.unbindView()
        textChangeSubscription?.dispose()
    }

    companion object {
        /**
         * Builds the intent from the calling activity through copyActionAndDataToNewIntent and
         * then starts it with the chosen transition; the default is no transition.
         */
        fun start(activity: Activity, transition: Int = TransitionHelper.NO_TRANSITION) {
            val intent = activity.copyActionAndDataToNewIntent(LoginWithEmailActivity::class.java)
            startActivityAnimated(activity, intent, transition, false)
        }
    }

    /**
     * Returns true only for the Go action, which consumes the event and starts login with the
     * current field values; any other action returns false so the default handling still runs.
     */
    internal fun onPasswordEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            loginWithEmailPresenter.login(email.text.toString(), password.text.toString())
            return true
        }
        return false
    }

    override fun progress(show: Boolean) {
        if (show) progress.visibility = View.VISIBLE else progress.visibility = View.GONE
    }

    /**
     * When disabled, the button is dimmed to half opacity and cannot be clicked or focused for
     * action.
     */
    override fun enableLogin(enable: Boolean) {
        if (enable) {
            login_btn.alpha = 1f
            login_btn.isEnabled = true
            login_btn.isClickable = true
        } else {
            login_btn.alpha = 0.5f
            login_btn.isEnabled = false
            login_btn.isClickable = false
        }
    }

    override fun enableTextFields(enable: Boolean) {
        email.isEnabled = enable
        password.isEnabled = enable
    }

    /**
     * The message is resolved from the exception with this context and shown as a toast.
     */
    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun forgotPassword() {
        startActivity(Intent(this@LoginWithEmailActivity, ForgotPasswordActivity::class.java))
    }

    /**
     * After sign-in, deepLinkHelper decides where to go: a pending deep link or the main activity.
     */
    override fun startMainActivity() {
        deepLinkHelper.openDeepLinkOrMainActivity(this, true)
    }
}
