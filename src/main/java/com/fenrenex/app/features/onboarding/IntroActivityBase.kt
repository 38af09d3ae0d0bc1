/*
 * Entry activity for onboarding. It injects its dependencies and lets IntroPresenter choose a
 * route: open the intent's link in a browser, go to main, follow a deep link, or hand off to
 * IntroActivityWithImages. start and createIntent target IntroActivityWithImages, not this class.
 * Every routing callback finishes this activity, except openDeepLink when the intent has no data.
 * The login and create-account callbacks do not finish it.
 */
package com.fenrenex.app.features.onboarding

import app.device.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.ActivityTransitions
import app.base.BaseActivity
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.core.shared.copyActionAndDataToNewIntent
import com.fenrenex.core.shared.openInWebBrowser
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.network.errors.RetrofitException
import di.Injector
import links.DeeplinkHandler
import app.common.enableEdgeToEdgeWithMode
import timber.log.Timber

class IntroActivityBase : BaseActivity(), IntroPresenter.IntroView {

    companion object {
        fun start(context: Context) {
            // The flags let this start from a non-activity context, reuse an existing instance at
            // the top, clear activities above it, and skip the animation.
            context.startActivity(
                createIntent(context).setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            )
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, IntroActivityWithImages::class.java)
        }
    }

    lateinit var presenter: IntroPresenter
    lateinit var deeplinkOpener: DeeplinkHandler
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var buildConfigProvider: BuildConfigProvider

    private fun startIntroWithImages() {
        // Copies the current intent's action and data, so the intro screen receives the same link.
        // This activity then finishes.
        val intent = copyActionAndDataToNewIntent(IntroActivityWithImages::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun redirectToIntroOrDeepLink() {
        Timber.d("redirectToIntroOrDeepLink")
        // The handler's answer decides the route. When it is true, the deep link is opened and
        // this activity finishes. Otherwise the intro screen is shown.
        val canOpenDeepLink = deeplinkOpener.handleIntent(intent, false)
        if (canOpenDeepLink) {
            deeplinkOpener.tryOpenDeeplink(this, false, false, true)
            Timber.d("openDeepLink from intro screen")
            finish()
        } else {
            startIntroWithImages()
        }
    }

    override fun openDeepLink() {
        // If the intent has no data, nothing happens and the activity stays open.
        intent.data?.let { uri ->
            openInWebBrowser(uri, buildConfigProvider.get(), analyticsTracker)
            finish()
        }
    }

    override fun redirectToMain() {
        Timber.d("redirectToMain")
        deeplinkOpener.tryOpenDeeplink(this, true, true, false)
        finish()
    }

    override fun openLogin() {
        LoginActivity.start(this, ActivityTransitions.getEnterValue())
    }

    override fun shouldShowIntro(): Boolean {
        // Returns true when the handler cannot handle the intent's data, including when the intent
        // is null. The presenter routes a true result to openDeepLink.
        return !deeplinkOpener.canHandle(intent?.data)
    }

    override fun openCreateAccount() {
        CreateAccountActivity.start(this, ActivityTransitions.getEnterValue())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge mode is set before super.onCreate.
        enableEdgeToEdgeWithMode()

        super.onCreate(savedInstanceState)
        // Injection must come before the presenter is used, because all four fields are lateinit.
        Injector.component(this).inject(this)

        Timber.d("onCreate introActivity")
        // attachView runs before checkIntroState, so the presenter's view field is set before any
        // callback can use it.
        presenter.attachView(this)
        presenter.checkIntroState(this)
        presenter.trackActivityStart(this)

    }

    override fun onError(e: RetrofitException) {
        showErrorToast(this, e.getDisplayMessage(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy introActivity")
        // After this the presenter's subscriptions are disposed, so a route decision still pending
        // is dropped.
        presenter.onDestroy()
    }
}
