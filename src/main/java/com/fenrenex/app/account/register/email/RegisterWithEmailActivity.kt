/*
 * Runs the email registration screen as the view half of a presenter pair. Button taps and the
 * keyboard's Go action send the typed email and password to the presenter. The presenter then
 * answers through the View callbacks that toggle progress, the button and the fields, show errors,
 * or move on to the main or login screen. Field checks run reactively on focus and text changes.
 * Those subscriptions share one CompositeDisposable, which is cleared in onDestroy together with
 * unbinding the presenter.
 */
package com.fenrenex.app.account.register.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import com.fenrenex.app.account.login.LoginActivity
import com.fenrenex.app.deeplink.openDeepLinkOrMainActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.transitions.TransitionHelper
import com.fenrenex.app.transitions.setupWindowAnimations
import com.fenrenex.app.transitions.startActivityAnimated
import com.fenrenex.app.util.KeyboardEventListener
import com.fenrenex.app.util.convertDpToPx
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.heightChange
import com.fenrenex.app.util.showErrorToast
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_register_dark.*
import javax.inject.Inject

class RegisterWithEmailActivity : AppCompatActivity(), RegisterWithEmailPresenter.View {

    @Inject
    internal lateinit var registerWithEmailPresenter: RegisterWithEmailPresenter

    private val subscriptions = CompositeDisposable()

    companion object {
        // Copies the calling activity's intent action and data into the new intent, so a deep link
        // held by the caller reaches this screen. With no transition given, the default is none.
        fun start(activity: Activity, transition: Int = TransitionHelper.NO_TRANSITION) =
                activity.startActivityAnimated(activity.copyActionAndDataToNewIntent(RegisterWithEmailActivity::class.java), transition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView below. The presenter is lateinit, so reading it
        // earlier throws UninitializedPropertyAccessException.
        createViewComponent().inject(this)

        setContentView(R.layout.activity_register_dark)
        setupWindowAnimations(intent)

        // The password input type, combined with the transformation method, masks the typed
        // characters.
        password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        password?.transformationMethod = PasswordTransformationMethod()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        registerWithEmailPresenter.bindView(this)

        register_btn?.setOnClickListener {
            registerWithEmailPresenter.userPressedCreateAccount(email.text.toString(), password.text.toString(), true)
        }

        password?.setOnEditorActionListener { _, actionId, _ ->
            onPasswordEditorAction(actionId)
        }

        observeAndValidateUserInput()

        // Enabling errors up front reserves room for a message. Clearing it means the screen opens
        // with no error shown.
        input_layout_email?.isErrorEnabled = true
        input_layout_email?.error = null
        input_layout_password?.isErrorEnabled = true
        input_layout_password?.error = null
        input_layout_email?.requestFocus()
    }

    override fun onResume() {
        super.onResume()

        // Resize the main container while the soft keyboard is shown, leaving room for the register button
        KeyboardEventListener(activity = this) { openKeyboard ->

            val heightChangePair = this.heightChange()
            val mainContainerParams = main_container?.layoutParams

            // Leaves 100dp of room, converted to pixels, for the register button above the
            // keyboard.
            val registerBtnHeightPx = convertDpToPx(100f).toInt()

            if (openKeyboard) {
                // a - (a - b) reduces to b, so the open height is the pair's second value plus the
                // button room. For example, with first=1920 and second=1200 the result is 1200 +
                // px(100dp).
                mainContainerParams?.height = heightChangePair.first.minus(heightChangePair.first.minus(heightChangePair.second)) + registerBtnHeightPx
            } else {
                mainContainerParams?.height = heightChangePair.first
            }

            main_container.layoutParams = mainContainerParams

        }
    }

    private fun observeAndValidateUserInput() {
        subscriptions.add(
                RxView.focusChanges(email).subscribe {
                    // Checks only when the field loses focus. Only an explicit false from the
                    // presenter shows the error.
                    if (!it && false == registerWithEmailPresenter.isEmailValid(email.text.toString())) {
                        showEmailInvalidError()
                    }
                })

        subscriptions.add(
                RxTextView.textChanges(email).map { it.toString() }.subscribe { email ->
                    if (true == registerWithEmailPresenter.isEmailValid(email)) {
                        removeEmailError()
                    }
                })

        subscriptions.add(
                RxView.focusChanges(password).buffer(2, 1).subscribe { focusStates ->
                    if (focusStates[1]) {
                        // For example, [false, true] means focus was just gained, so the length
                        // hint shows in helper style. [true, false] means focus was lost, so the
                        // length is checked.
                        setPasswordHelperText()
                    } else {
                        if (false == registerWithEmailPresenter.isPasswordValid(password.text.toString())) {
                            showPasswordTooShortError()
                        }
                    }
                }
        )

        subscriptions.add(
                RxTextView.textChanges(password).map { it.toString() }.subscribe { password ->
                    if (true == registerWithEmailPresenter.isPasswordValid(password)) {
                        removePasswordError()
                    }
                }
        )
    }

    /**
     * Returns true only for Go, which consumes the action. Any other action returns false so the
     * system handles it as usual.
     */
    private fun onPasswordEditorAction(actionId: Int): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                registerWithEmailPresenter.userPressedCreateAccount(email.text.toString(), password.text.toString(), true)
                true
            }

            else -> false
        }
    }

    /**
     * Unbinds first so the presenter stops calling into a dying view. clear() disposes every field
     * subscription but leaves the container usable.
     */
    override fun onDestroy() {
        registerWithEmailPresenter.unbindView()
        subscriptions.clear()
        super.onDestroy()
    }

    override fun progress(show: Boolean) {
        progress?.visibility = if (show) ProgressBar.VISIBLE else ProgressBar.GONE
    }

    /**
     * Dims the button to half opacity and blocks taps while registration cannot proceed.
     */
    override fun enableRegister(enabled: Boolean) {
        if (enabled) {
            register_btn?.alpha = 1f
            register_btn?.isEnabled = true
            register_btn?.isClickable = true
        } else {
            register_btn?.alpha = .5f
            register_btn?.isEnabled = false
            register_btn?.isClickable = false
        }
    }

    override fun showError(error: RetrofitException) {
        this.showErrorToast(error.getDisplayMessage(this))
    }

    override fun enableTextFields(enabled: Boolean) {
        email?.isEnabled = enabled
        password?.isEnabled = enabled
    }

    override fun showSuccess() {
        startMainActivity()
    }

    /**
     * Shows the message as a long toast, then opens the login screen. This activity is not
     * finished, so back returns here.
     */
    override fun redirectToLoginActivity(retrofitException: RetrofitException) {
        this.showErrorToast(retrofitException.getDisplayMessage(this), Toast.LENGTH_LONG)
        this.startActivity(Intent(this, LoginActivity::class.java))
    }


    private fun startMainActivity() {
        this.openDeepLinkOrMainActivity(true)
    }

    override fun showEmailInvalidError() {
        input_layout_email?.error = getString(R.string.login_error_invalid_email)
    }

    override fun showPasswordTooShortError() {
        // Uses the same text as setPasswordHelperText. Only the appearance style differs, which
        // marks it as an error rather than a hint.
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
        // Shows the length rule as a hint through the error slot, styled by helper_appearance.
        input_layout_password?.error = getString(R.string.login_error_password_too_short)
        input_layout_password?.setErrorTextAppearance(R.style.helper_appearance)
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
