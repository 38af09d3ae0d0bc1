/*
 * The entry activity that hands routing to IntroPresenter. onCreate injects dependencies, binds
 * this activity as the presenter's view and asks the presenter to check authentication. The
 * presenter then calls back through the View methods to open the main screen, a deep link, the
 * browser or the intro screen. onDestroy unbinds the view so no callbacks reach a destroyed
 * activity. createIntent points to IntroActivityWithImages, so start and startInNewTask open that
 * class and not this one.
 */
package com.fenrenex.app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fenrenex.app.account.login.LoginActivity
import com.fenrenex.app.account.register.SignUpActivity
import com.fenrenex.app.deeplink.isUnsupportedDeepLink
import com.fenrenex.app.deeplink.openDeepLinkIfAvailable
import com.fenrenex.app.deeplink.openDeepLinkOrMainActivity
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.transitions.TransitionHelper
import com.fenrenex.app.util.openInWebBrowser
import com.fenrenex.app.util.showErrorToast

import javax.inject.Inject

import timber.log.Timber

class IntroActivityBase : AppCompatActivity(), IntroPresenter.View {

    @Inject
    lateinit var presenter: IntroPresenter

    companion object {
        fun createIntent(context: Context) : Intent {
            return Intent(context, IntroActivityWithImages::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun startInNewTask(context: Context) {
            val intent = createIntent(context)
            // NEW_TASK allows starting from a non-activity context. CLEAR_TOP with SINGLE_TOP
            // reuses an existing instance and removes the activities above it, and NO_ANIMATION
            // skips the transition.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit presenter, or reading it throws
        // UninitializedPropertyAccessException.
        createViewComponent().inject(this)
        Timber.d("onCreate introActivity")
        presenter.bindView(this)
        // This runs after bindView, so the presenter already has a view to call back into.
        presenter.checkIfAuthenticated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy introActivity")
        presenter.unbindView()
    }

    override fun containsUnsupportedDeepLink(): Boolean {
        // If the activity was launched without a URI, null is passed on here.
        return isUnsupportedDeepLink(intent?.data)
    }

    override fun openDeepLinkInBrowser() {
        openInWebBrowser(this, intent.data)
        // Finishing means that pressing back does not return to this screen.
        finish()
    }

    override fun redirectToIntroOrDeepLink() {
        Timber.d("redirectToIntroOrDeepLink")
        // A true result means a deep link was opened, so the intro screen is skipped.
        if (openDeepLinkIfAvailable()) {
            Timber.d("openDeepLink from intro screen")
            finish()
            return
        }

        redirectToSpecificIntroActivity()
    }

    private fun redirectToSpecificIntroActivity() {
        // SINGLE_TOP keeps a second copy from stacking if the target is already on top.
        startActivity(createIntent(this).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun redirectToMain() {
        Timber.d("redirectToMain")
        openDeepLinkOrMainActivity(false)
        finish()
    }

    override fun startSignup() {
        SignUpActivity.start(this, TransitionHelper.TRANSITION_SLIDE)
    }

    override fun startLogin() {
        LoginActivity.start(this, TransitionHelper.TRANSITION_SLIDE)
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(error.getDisplayMessage(this))
    }
}
