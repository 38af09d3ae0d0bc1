/*
 * Shows one web page inside a Compose screen, and opens in other apps the URLs that the injected
 * client reports through its callback. Callers build the launch intent through the companion,
 * which stores the URL as an extra. onCreate injects dependencies, requires that extra, registers
 * the external-link callback, sets the Compose content and then adds the back handler. The WebView
 * made by the AndroidView factory is kept in a nullable field, so the toolbar arrow and the system
 * back button both go through one callback. That callback steps back through the page history
 * before it finishes the activity.
 */
package com.fenrenex.app.common.presentation.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.base.BaseActivity
import com.fenrenex.app.R
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import app.common.Theme
import app.common.enableEdgeToEdgeWithMode
import di.Injector
import javax.inject.Inject
import app.theme.BackgroundColors as IdagioColors
import app.theme.FenrenexTheme
import app.links.LinkHandlingWebViewClient

class InAppBrowserActivity : BaseActivity() {

    @Inject
    lateinit var fenrenexWebViewClient: LinkHandlingWebViewClient

    private var webView: WebView? = null

    /**
     * Enabled from construction, so once added it handles every back press. While webView is still
     * null, a press finishes the activity.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (canNavigateBack(webView)) {
                true -> webView?.goBack()
                false -> finish()
            }
        }
    }

    /**
     * Null when the activity was started without the extra or has no intent.
     */
    private val urlExtra: String?
        get() = intent?.getStringExtra(URL_KEY)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode(Theme.DARK)
        super.onCreate(savedInstanceState)
        // Must run before observeNavigationRequests, which reads the lateinit client; reading it
        // earlier throws UninitializedPropertyAccessException.
        Injector.component(this).inject(this)
        // Throws IllegalStateException at once when the extra is absent, before any UI is set up.
        val url = checkNotNull(urlExtra) {
            "URL is missing. Please only start this Activity using its static 'start' method"
        }
        observeNavigationRequests()
        setupUiAndLoadUrl(url)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private fun setupUiAndLoadUrl(url: String) {
        setContent {
            FenrenexTheme(true) {
                BrowserScreen(url)
            }
        }
    }

    private fun observeNavigationRequests() {
        // Every destination passed to this lambda leaves the in-app browser and goes to whichever
        // external app resolves it.
        fenrenexWebViewClient.setCallback { destinationUrl ->
            openUrlExternally(destinationUrl)
        }
    }

    private fun openUrlExternally(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no installed app handles ACTION_VIEW for the URI, startActivity throws
        // ActivityNotFoundException. An error snackbar is shown instead of letting it crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SnackbarCoordinator.displaySnackBar(
                SnackbarType.Error,
                getString(R.string.common_in_app_browser_error),
            )
        }
    }

    @Composable
    private fun BrowserScreen(url: String) {
        MaterialTheme {
            // The toolbar's onBack calls the dispatcher, so the arrow gets the same history-first
            // behaviour as the system back button.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(IdagioColors.background)
                    .systemBarsPadding(),
                topBar = {
                    Toolbar(
                        modifier = Modifier.fillMaxWidth(),
                        onBack = onBackPressedDispatcher::onBackPressed,
                    )
                },
            ) { padding ->
                Column(Modifier.padding(padding)) {
                    InAppBrowser(
                        modifier = Modifier.fillMaxSize(),
                        url = url,
                    )
                }
            }
        }
    }

    @Composable
    private fun InAppBrowser(modifier: Modifier = Modifier, url: String) {
        AndroidView(
            factory = { _ ->
                WebView(this@InAppBrowserActivity).apply {
                    webViewClient = fenrenexWebViewClient
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // The factory runs when the view is created and is not run again on
                    // recomposition, so a later url value does not reload the page.
                    loadUrl(url)
                    // Stored so the back callback can ask this WebView whether it has history to
                    // go back to.
                    webView = this
                }
            },
            modifier = modifier,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Toolbar(modifier: Modifier = Modifier, onBack: () -> Unit) {
        TopAppBar(
            title = { Text("") },
            modifier = modifier,
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
            ),
        )
    }

    /**
     * Gives false before the factory has created the WebView. A page with no history also gives
     * false, so back then finishes.
     */
    private fun canNavigateBack(webView: WebView?): Boolean =
        webView != null && webView.canGoBack()

    companion object {
        private const val URL_KEY = "url"

        fun newIntent(context: Context, url: String) = Intent(context, InAppBrowserActivity::class.java)
            .apply {
                // A non-Activity context, such as the application context, needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity. An Activity context launches into
                // its own task without it.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(URL_KEY, url)
            }

        // Goes through newIntent, so the URL extra that onCreate checks is always set.
        fun start(context: Context, url: String) {
            context.startActivity(newIntent(context, url))
        }
    }
}
