/*
 * Drives a web view that shows the live page. It fetches one access token, builds the live URL
 * from it and tells the View to load it. Web view error callbacks and the page-load callback then
 * switch between the page and a no-internet screen. bind must come before any other call, since
 * every method uses the lateinit view, and unBind disposes a pending token fetch. A stored
 * preference keeps the onboarding message appearing until onInAppOnboardingMessageShown records
 * it.
 */
package com.fenrenex.app.features.gch.presentation

import android.net.Uri
import android.net.http.SslError
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.core.env.Environment
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.gch.GchScreenTracker

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class GchPresenter @Inject constructor(
    private val accountHandler: AccountHandler,
    private val gchTracker: GchScreenTracker,
    private val shareableFactory: Shareable.Factory,
    private val schedulerProvider: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager,
    private val environment: Environment) {

    private val disposables = CompositeDisposable()
    /**
     * Set by a host lookup failure and read by onPageLoaded, which then shows the no-internet
     * screen instead of the page; cleared on retry and before each new load.
     */
    private var receivedNoInternetError = false
    private lateinit var view: View

    fun bind(view: View) {
        this.view = view
    }

    fun onReceivedSslError(error: SslError?) {
        gchTracker.trackSslError(error)
        handleError()
    }

    fun onReceivedError(errorCode: Int, description: String, uri: Uri?) {
        Timber.w("onReceivedError, errorCode: $errorCode, description: $description, uri: $uri")
        handleError(errorCode)
    }

    /**
     * Only ERROR_HOST_LOOKUP changes state. The SSL path passes null and other codes match
     * nothing, so after those onPageLoaded shows the web view as usual.
     */
    private fun handleError(errorCode: Int? = null) {
        if (errorCode == ERROR_HOST_LOOKUP) {
            receivedNoInternetError = true
            view.showLoading(false)
        }
    }

    fun onRetryLoadClicked() {
        receivedNoInternetError = false
        view.setNoInternetVisibility(false)
        view.reload()
    }

    fun onPageLoaded() {
        view.showLoading(false)
        if (receivedNoInternetError) {
            view.setWebViewVisibility(false)
            view.setNoInternetVisibility(true)
        } else {
            view.setWebViewVisibility(true)
            view.setNoInternetVisibility(false)
        }
    }

    fun onShareClick(url: String?) {
        if (url != null) {
            // Clearing the query drops parameters such as inApp and token that buildLiveUrl
            // appends, so the shared link keeps only the address and path.
            val contentUri = Uri.parse(url).buildUpon().clearQuery().build()
            val shareable = shareableFactory.create("", Shareable.ShareableContentType.WebBrowser, "", contentUri)
            gchTracker.trackPressedShare(shareable.contentId, shareable.contentType, contentUri.toString())
            view.showShareView(shareable)
        }
    }

    fun loadUrl(event: String? = null, category: String? = null) {
        view.setWebViewVisibility(false)
        // take(1) uses just the first emitted token, so each call loads the page once. The loading
        // indicator stays on from subscription until the stream completes or fails.
        val disposable = accountHandler.getAccessTokenObservable()
                .take(1)
                .compose(schedulerProvider.applyDefaultSchedulers())
                .doOnSubscribe { view.showLoading(true) }
                .doOnTerminate { view.showLoading(false) }
                .subscribe({
                    val fenrenexLiveUri: Uri = buildLiveUrl(environment.baseWebUrl, it, event, category)
                    Timber.d("loading fenrenexLiveUri: $fenrenexLiveUri")
                    // Reset before loading, so onPageLoaded judges this load only by errors
                    // reported for it.
                    receivedNoInternetError = false
                    view.loadUrl(fenrenexLiveUri.toString())
                    view.setShareButtonVisibility(true)
                    // The message shows on every load until onInAppOnboardingMessageShown stores
                    // the flag.
                    if (!preferencesManager.isInAppOnboardingAlreadyShownForLivestreamEvents()) {
                        view.showWelcomeMessage()

                    }
                }, {
                    Timber.e(it, "Error while fetching user")
                })
        disposables.add(disposable)
    }

    fun onInAppOnboardingMessageClosed() {
        gchTracker.trackInAppOnbaordingMessageClosed()
    }

    fun onInAppOnboardingMessageShown() {
        preferencesManager.setInAppOnboardingAlreadyShownForLivestreamEvents()
        gchTracker.trackInAppOnbaordingMessageShown()
    }

    fun unBind() {
        // clear disposes pending fetches but keeps the container usable, so loadUrl works again
        // after a later bind.
        disposables.clear()
    }

    interface View {
        fun reload()
        fun showLoading(loading: Boolean)
        fun setNoInternetVisibility(visible: Boolean)
        fun setWebViewVisibility(visible: Boolean)
        fun loadUrl(url: String)
        fun showShareView(shareable: Shareable)
        fun showWelcomeMessage()
        fun setShareButtonVisibility(visible: Boolean)
    }
}
