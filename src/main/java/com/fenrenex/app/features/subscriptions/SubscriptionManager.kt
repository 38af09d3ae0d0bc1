/*
 * Sends the user to the page where they can manage their subscription, picked by where it was
 * bought. Google and Apple subscriptions open a fixed store page through an ACTION_VIEW intent.
 * The activity is finished at once. Any other type, including null, opens the app's own account
 * page. That page needs the access token from AccountHandler inserted into its address first.
 */
package com.fenrenex.app.features.subscriptions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenrenex.app.common.data.model.SubscriptionType
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.features.account.auth.AccountHandler
import timber.log.Timber
import javax.inject.Inject

@PerView
class SubscriptionManager @Inject constructor(
    private val accountHandler: AccountHandler
) {
    companion object {
        private const val APPLE_ADDRESS = "https://support.apple.com/en-us/HT202039"
        private const val GOOGLE_ADDRESS = "https://play.google.com/store/account/subscriptions"
        private const val FENRENEX_ADDRESS = "https://app.musicstream.example/account?access_token=%s#subscription"
    }

    fun redirectToSubscriptionsPage(activity: Activity, subscriptionType: SubscriptionType?) {
        when (subscriptionType) {
            SubscriptionType.GOOGLE -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_ADDRESS))
                activity.startActivity(intent)
                activity.finish()
                return
            }
            SubscriptionType.APPLE -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(APPLE_ADDRESS))
                activity.startActivity(intent)
                activity.finish()
                return
            }
            else -> {
            }
        }
        // The access token replaces the %s in FENRENEX_ADDRESS; errors are only logged, so no page
        // opens then.
        accountHandler.getAccessTokenObservable().subscribe({ accessToken: String ->
            val subscriptionsUrl = String.format(FENRENEX_ADDRESS, accessToken)
            val uri = Uri.parse(subscriptionsUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }) { error: Throwable -> Timber.e(error) }
        // Runs as soon as subscribe returns, not inside the success callback, so the activity
        // closes whether the token arrives later, fails or never comes.
        activity.finish()
    }
}
