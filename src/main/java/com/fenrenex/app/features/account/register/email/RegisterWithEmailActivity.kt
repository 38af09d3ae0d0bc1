/*
 * Screen for creating an account with an email and password, acting as the view side of
 * RegisterWithEmailPresenter. onCreate injects dependencies, binds this activity to the presenter,
 * and wires both the button and the keyboard Go action to userPressedCreateAccount. The presenter
 * then drives the screen back through progress, enableRegister, enableTextFields, showError,
 * showSuccess and redirectToLoginActivity. Rx streams on the email and password fields check each
 * value as it is typed or left, and only show or clear field errors. Those streams share one
 * CompositeDisposable, which is cleared in onDestroy along with unbinding the presenter.
 */
package com.fenrenex.app.features.account.register.email

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.utils.KeyboardEventListener
import com.fenrenex.app.common.presentation.utils.convertDpToPx
import com.fenrenex.app.common.presentation.utils.heightChange
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.deeplink.DeepLinkHelper
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.utils.copyActionAndDataToNewIntent
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.app.features.account.login.TransitionHelper
import com.fenrenex.app.features.account.login.setupWindowAnimations
import com.fenrenex.app.features.account.login.startActivityAnimated
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_register_dark.*
import javax.inject.Inject

const val CREATING_AN_ACCOUNT_KEY = "creating_account"

@SuppressLint("CheckResult")
class RegisterWithEmailActivity : AppCompatActivity(), RegisterWithEmailPresenter.View {

    companion object {
        /**
         * Builds the intent with copyActionAndDataToNewIntent on the calling activity instead of a
         * plain Intent; transition defaults to TransitionHelper.NO_TRANSITION.
         */
        fun start(activity: Activity, transition: Int = TransitionHelper.NO_TRANSITION) {
            val startIntent = activity.copyActionAndDataToNewIntent(RegisterWithEmailActivity::class.java)
            activity.startActivityAnimated(startIntent, transition)
        }
    }

    /**
     * Filled by the inject call in onCreate, so it must not be touched before that line runs, or
     * the lateinit access throws.
     */
    @Inject internal lateinit var registerWithEmailPresenter : RegisterWithEmailPresenter
    @Inject internal lateinit var deepLinkHelper: DeepLinkHelper

    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView and before the listeners and subscriptions below,
        // which all use the presenter.
        this.createViewComponent().inject(this)
        setContentView(R.layout.activity_register_dark)
        setupWindowAnimations(intent)

        password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password?.transformationMethod = PasswordTransformationMethod()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The view is bound before any input can reach the presenter; onDestroy undoes this with
        // unbindView.
        registerWithEmailPresenter.bindView(this)

        register_btn?.setOnClickListener {
            registerWithEmailPresenter.userPressedCreateAccount(email.text.toString(), password.text.toString(), true)
        }

        password?.setOnEditorActionListener { _, actionId, _ -> onPasswordEditorAction(actionId) }

        observeAndValidateUserInput()

        // Error slots are enabled with empty messages, so the layout starts with no error text
        // showing.
        input_layout_email?.isErrorEnabled = true
        input_layout_email?.error = null
        input_layout_password?.isErrorEnabled = true
        input_layout_password?.error = null
        input_layout_email?.requestFocus()
    }

    override fun onResume() {
        super.onResume()

        // Resize the main container manually whenever the keyboard is shown or hidden.
        KeyboardEventListener(this) { isKeyboardOpen ->
            val heightTuple = heightChange()
            val params = main_container?.layoutParams
            val bottomPadding = convertDpToPx(100f).toInt()
            if (isKeyboardOpen) {
                // The expression reduces to heightTuple.second plus 100dp in pixels; for example,
                // with second = 1200 and a density of 2, the height becomes 1200 + 200 = 1400.
                params?.height = heightTuple.first - (heightTuple.first - heightTuple.second) + bottomPadding
            } else {
                params?.height = heightTuple.first
            }
            // Assigning layoutParams again makes the view lay itself out with the new height.
            main_container.layoutParams = params
        }
    }

    private fun observeAndValidateUserInput() {
        // The error is only shown when the field loses focus; it is never cleared here, only by
        // the text stream below.
        subscriptions.add(
            email.focusChanges().subscribe{
                val focused = it
                if(!focused) {
                    if (!registerWithEmailPresenter.isEmailValid(email.text.toString())) {
                        showEmailInvalidError()
                    }
                }
            })

        // This stream only removes the error once the text becomes valid, so a bad address is not
        // flagged while it is still being typed.
        subscriptions.add(
            email
                .textChangeEvents()
                .map { it.text.toString() }
                .subscribe { str ->
                    if (registerWithEmailPresenter.isEmailValid(str)) {
                        removeEmailError()
                    }
                })

        // Compares the previous and the current focus state of the password field.
        subscriptions.add(
            password
                .focusChanges()
                .buffer(2, 1)
                .subscribe {
                    // buffer(2, 1) emits overlapping pairs of [previous, current] focus states, so
                    // list[1] is the current one. A move from false to true gives [false, true]
                    // and shows the helper text. Because a pair is needed, the first emitted state
                    // alone triggers nothing.
                    val list = it
                    val focused = list[1]
                    if (focused) {
                        // The helper text is the same too-short message in the helper style; on
                        // leaving the field it switches to the error style if the password is
                        // still invalid.
                        setPasswordHelperText()
                    } else {
                        if (!registerWithEmailPresenter.isPasswordValid(password.text.toString())) {
                            showPasswordTooShortError()
                        }
                    }
                })

        subscriptions.add(
            password
                .textChangeEvents()
                .map { it.text.toString() }
                .subscribe { str ->
                    if (registerWithEmailPresenter.isPasswordValid(str)) {
                        removePasswordError()
                    }
                }
        )
    }

    /**
     * Returns true only for IME_ACTION_GO, which consumes the action; any other action returns
     * false and keeps its default handling.
     */
    private fun onPasswordEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            registerWithEmailPresenter.userPressedCreateAccount(email.text.toString(), password.text.toString(), true)
            return true
        }
        return false
    }

    /**
     * The presenter is unbound and subscriptions are disposed before super, so no callback or
     * stream reaches this view after destruction.
     */
    override fun onDestroy() {
        registerWithEmailPresenter.unbindView()
        subscriptions.clear()
        super.onDestroy()
    }

    override fun progress(show: Boolean) {
        if (show) {
            progress?.visibility = View.VISIBLE
        } else {
            progress?.visibility = View.GONE
        }
    }

    /**
     * The disabled state dims the button to half opacity and blocks both enabled and clickable
     * input.
     */
    override fun enableRegister(enabled: Boolean) {
        if (enabled) {
            register_btn?.alpha = 1f
            register_btn?.isEnabled = true
            register_btn?.isClickable = true
        } else {
            register_btn?.alpha = 0.5f
            register_btn?.isEnabled = false
            register_btn?.isClickable = false
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun enableTextFields(enabled: Boolean) {
        email?.isEnabled = enabled
        password?.isEnabled = enabled
    }

    override fun showSuccess() {
        startMainActivity()
    }

    /**
     * The message is shown for the long duration, and the login screen is started on top without
     * finishing this one.
     */
    override fun redirectToLoginActivity(retrofitException: RetrofitException) {
        showErrorToast(this, retrofitException.getDisplayMessage(this), Toast.LENGTH_LONG)
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun startMainActivity() {
        deepLinkHelper.openDeepLinkOrMainActivity(this, true)
    }

    override fun showEmailInvalidError() {
        input_layout_email?.error = getString(R.string.login_error_invalid_email)
    }

    /**
     * The appearance is set before the text, while setPasswordHelperText sets it after; both share
     * one message string.
     */
    override fun showPasswordTooShortError() {
        input_layout_password?.setErrorTextAppearance(R.style.error_appearance)
        input_layout_password?.error = getString(R.string.login_error_password_too_short)
    }

    override fun removeEmailError() {
        input_layout_email?.error = null
    }

    override fun removePasswordError() {
        input_layout_password?.error = null
    }

    override fun setPasswordHelperText() {
        input_layout_password?.error = getString(R.string.login_error_password_too_short)
        input_layout_password?.setErrorTextAppearance(R.style.helper_appearance)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
