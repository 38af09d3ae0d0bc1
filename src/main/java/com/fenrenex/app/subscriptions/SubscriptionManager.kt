/*
 * Sends the user to a page for managing their subscription, then finishes the given activity.
 * Google and Apple types open a fixed store page, while any other or null type first gets an
 * access token and opens the account page built from it.
 */
package com.fenrenex.app.subscriptions

import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.di.view.PerView
import com.fenrenex.app.model.SubscriptionType
import com.fenrenex.app.model.SubscriptionType.APPLE
import com.fenrenex.app.model.SubscriptionType.GOOGLE
import timber.log.Timber
import javax.inject.Inject

@PerView
class SubscriptionManager @Inject constructor(private val accountHandler: AccountHandler) {

    companion object {
        /**
         * String.format puts the token in place of %s unchanged, so a token of abc gives
         * ...access_token=abc#subscription.
         */
        private const val FENRENEX_ADDRESS = "https://app.streaming.example/account?access_token=%s#subscription"
        private const val APPLE_ADDRESS = "https://support.apple.com/en-us/HT202039"
        private const val GOOGLE_ADDRESS = "https://play.google.com/store/account/subscriptions"
    }

    fun redirectToSubscriptionsPage(activity: Activity, subscriptionType: SubscriptionType?) {
        // Store types return early, so the token lookup below runs only for other or null types.
        when (subscriptionType) {
            GOOGLE -> {
                activity.startActivity(Intent(ACTION_VIEW, Uri.parse(GOOGLE_ADDRESS)))
                activity.finish()
                return
            }
            APPLE -> {
                activity.startActivity(Intent(ACTION_VIEW, Uri.parse(APPLE_ADDRESS)))
                activity.finish()
                return
            }
            else -> {
                /* No additional action required */
            }
        }

        // Token errors are only logged, so no page opens, but the activity still finishes.
        accountHandler.getAccessTokenObservable()
            .subscribe({ accessToken ->
                val uri = Uri.parse(String.format(FENRENEX_ADDRESS, accessToken))
                val intent = Intent(ACTION_VIEW, uri)
                activity.startActivity(intent)
            }, { error -> Timber.e(error) })

        // Runs once subscribe returns, whether or not the token has been delivered by then.
        activity.finish()
    }
}
