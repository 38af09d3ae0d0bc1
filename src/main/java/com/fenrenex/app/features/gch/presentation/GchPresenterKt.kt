/*
 * Builds the in-app live page URL. With event "x" and no category, it gives
 * base/live/event/x?inApp=1&token=<token>.
 */
@file:JvmName("GchPresenterKt")

package com.fenrenex.app.features.gch.presentation

import android.net.Uri

fun buildLiveUrl(baseWebUrl: String, token: String, event: String?, category: String?): Uri {
    val url = Uri.parse(baseWebUrl).buildUpon()
    url.appendPath("live")
    event?.let {
        url.appendPath("event").appendPath(it)
    }
    category?.let {
        url.appendPath("category").appendPath(it)
    }
    url.appendQueryParameter("inApp", "1")
            .appendQueryParameter("token", token)
    return url.build()
}
