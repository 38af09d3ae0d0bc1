/*
 * Decides, for each navigation, whether the WebView loads the URL itself or hands it to the
 * callback, based on UrlClassifier's result.
 */
package app.links

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LinkHandlingWebViewClient(private val classifier: UrlClassifier) : WebViewClient() {

    /**
     * Default no-op: until setCallback runs, deeplinks and external links are consumed and
     * dropped.
     */
    private var callback: (String) -> Unit = { }

    fun setCallback(callback: (url: String) -> Unit) {
        this.callback = callback
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // A null request becomes an empty string, which the classifier routes to OpenExternally,
        // so the callback receives "".
        val url = request?.url?.toString() ?: ""

        return when (classifier.classify(url)) {
            LinkHandlingStrategy.OpenInFenrenexWebView -> {
                false
            }
            LinkHandlingStrategy.OpenAsFenrenexDeeplink -> {
                callback(url)
                true
            }
            LinkHandlingStrategy.OpenExternally -> {
                callback(url)
                true
            }
        }
    }
}
