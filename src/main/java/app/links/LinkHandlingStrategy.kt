package app.links

/** How a link tapped in the app's web view is opened. */
enum class LinkHandlingStrategy { OpenInFenrenexWebView, OpenAsFenrenexDeeplink, OpenExternally }
