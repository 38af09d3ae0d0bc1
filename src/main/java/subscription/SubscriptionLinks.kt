/*
 * Opens subscription-related web pages in whatever app handles an ACTION_VIEW intent. Google and
 * Apple subscriptions go to fixed management pages for those stores. Any other type, including
 * null, opens the account page with the current access token placed in the URL.
 */
package subscription

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenrenex.models.domain.SubscriptionType
import credentials.CredentialManager

class SubscriptionLinks(private val credentialStorage: CredentialManager) {

    fun openAccountPage(activity: Activity) {
        // The token replaces %s as is, without encoding. With no stored token the result ends
        // "access_token=#subscription".
        val accountPageUrl = ACCOUNT_PAGE_URL_FORMAT.format(credentialStorage.getAccessToken())
        launchUrl(activity, accountPageUrl)
    }

    fun openSubscriptionManagement(activity: Activity, type: SubscriptionType?) {
        when (type) {
            SubscriptionType.GOOGLE -> launchUrl(activity, GOOGLE_MORE_INFO_URL)
            SubscriptionType.APPLE -> launchUrl(activity, APPLE_MORE_INFO_URL)
            else -> openAccountPage(activity)
        }
    }

    private fun launchUrl(activity: Activity, webUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        // startActivity throws ActivityNotFoundException when no app handles the URL, and nothing
        // here catches it.
        activity.startActivity(intent)
    }

    companion object SubscriptionLinksDefaults {
        private const val ACCOUNT_PAGE_URL_FORMAT = "https://app.musicstream.example/account?access_token=%s#subscription"
        private const val APPLE_MORE_INFO_URL = "https://support.apple.com/en-us/HT202039"
        private const val GOOGLE_MORE_INFO_URL = "https://play.google.com/store/account/subscriptions"
    }
}
