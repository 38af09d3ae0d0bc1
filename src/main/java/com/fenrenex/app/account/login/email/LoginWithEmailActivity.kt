/*
 * Runs the email-and-password login screen. It builds the form, masks the password and underlines
 * the forgot-password label. It then sends both the login button and the keyboard's Go action to
 * the presenter. The presenter answers through the View methods below, which show progress, lock
 * or unlock the button and fields, show errors and open the next screen. Injection must happen
 * before the presenter is bound, and the presenter is unbound in onDestroy.
 */
package com.fenrenex.app.account.login.email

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
import com.fenrenex.app.account.forgotpassword.ForgotPasswordActivity
import com.fenrenex.app.deeplink.openDeepLinkOrMainActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.transitions.TransitionHelper
import com.fenrenex.app.transitions.setupWindowAnimations
import com.fenrenex.app.transitions.startActivityAnimated
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.showErrorToast
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_login_with_email.*
import javax.inject.Inject

class LoginWithEmailActivity : AppCompatActivity(), LoginWithEmailPresenter.View {

  companion object {
    /**
     * The new intent copies the caller's action and data, so a pending deep link is carried into
     * this screen. By default no transition animation is used.
     */
    fun start(activity: Activity, transition: Int = TransitionHelper.NO_TRANSITION) {
      activity.startActivityAnimated(
          copyActionAndDataToNewIntent(activity, LoginWithEmailActivity::class.java),
          transition)
    }
  }

  @Inject
  internal lateinit var loginWithEmailPresenter: LoginWithEmailPresenter

  private var textChangeSubscription: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_login_with_email)
    // The password input type and the transformation method together make the field show mask
    // characters instead of what is typed.
    password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    password.transformationMethod = PasswordTransformationMethod()

    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_back_grey)
    toolbar.setNavigationOnClickListener { NavUtils.navigateUpFromSameTask(this) }

    // This must run before bindView below, because the lateinit presenter field is empty until
    // injection fills it.
    createViewComponent(this).inject(this)
    setupWindowAnimations(this, intent)

    // Underline the whole "forgot password" label
    val content = SpannableString(resources.getString(R.string.forgot_password))
    // The span runs from 0 to the full length, so every character of the label is underlined.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    forgot_password.text = content

    // The view is bound before any click listener can fire, so a login call always has a view to
    // report back to.
    loginWithEmailPresenter.bindView(this)

    login_btn.setOnClickListener {
      loginWithEmailPresenter.login(email.text.toString(), password.text.toString())
    }

    forgot_password.setOnClickListener {
      forgotPassword()
    }

    password.setOnEditorActionListener {
      _, actionId, _ -> onPasswordEditorAction(actionId)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unbinding clears the presenter's pending requests, so a login or config response that
    // arrives late does not call back into this destroyed activity.
    loginWithEmailPresenter.unbindView()
    textChangeSubscription?.dispose()
  }

  /**
   * Returns true only for the Go action, which consumes the event after starting a login. Any
   * other action returns false, so the system handles it as usual.
   */
  internal fun onPasswordEditorAction(actionId: Int): Boolean {
    if(actionId == EditorInfo.IME_ACTION_GO) {
      loginWithEmailPresenter.login(email.text.toString(), password.text.toString())
      return true
    }
    return false
  }

  override fun progress(show: Boolean) {
    if (show) {
      progress.visibility = View.VISIBLE
    } else {
      progress.visibility = View.GONE
    }
  }

  override fun enableLogin(enable: Boolean) {
    if (enable) {
      login_btn.alpha = 1f
      login_btn.isEnabled = true
      login_btn.isClickable = true
    } else {
      // Half opacity shows the button as disabled while a request is running.
      login_btn.alpha = .5f
      login_btn.isEnabled = false
      login_btn.isClickable = false
    }
  }

  override fun enableTextFields(enable: Boolean) {
    email.isEnabled = enable
    password.isEnabled = enable
  }

  override fun showError(error: RetrofitException) {
    // The exception supplies its own user-facing text, built with this activity as context.
    showErrorToast(this, error.getDisplayMessage(this))
  }

  override fun forgotPassword() {
    startActivity(Intent(this, ForgotPasswordActivity::class.java))
  }

  override fun startMainActivity() {
    // The presenter calls this only after a successful login and the config fetch that follows it.
    openDeepLinkOrMainActivity(this, true)
  }
}
