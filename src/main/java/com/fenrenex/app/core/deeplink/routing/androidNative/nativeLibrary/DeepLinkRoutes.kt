/*
 * Maps each web or app-link path, named in a WebAndAppLink annotation, to where the app should
 * open. Some functions return a single Intent with new-task flags added. Others return a
 * TaskStackBuilder whose bottom entry is a MainActivity tab, so leaving the target screen goes
 * back to that tab. Path placeholders arrive in an extras Bundle under the placeholder's name.
 * Several paths reuse another route: /account opens settings, /recently-played opens the
 * collection tab, and /upgrade opens subscribe.
 */
package com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.browser.InAppBrowserActivity
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.account.login.LoginActivity
import com.fenrenex.app.features.account.resetpassword.ui.ResetPasswordActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.settings.RequestPushAuthActivity
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.ui.CollectionSubpageType
import app.di.providers.DeepLinkUtils.Companion.addNewTaskFlags

/**
 * Puts the tab intent at the bottom of the stack. Each caller then pushes its target screen on top
 * with addNextIntent.
 */
fun buildTabStack(context: Context, tab: MainActivity.Tab): TaskStackBuilder {
    val tabIntent = MainActivity.createTabIntent(context, tab)
    return TaskStackBuilder.create(context).apply { addNextIntent(tabIntent) }
}

@WebAndAppLink("/account")
fun account(context: Context): TaskStackBuilder = settings(context)

@WebAndAppLink("/collection")
fun collection(context: Context): Intent {
    // Marked as a new task because a link can be opened from outside the app.
    return MainActivity.createTabIntent(context, MainActivity.Tab.COLLECTION).addNewTaskFlags()
}

@WebAndAppLink("/collection/albums")
fun collectionAlbums(context: Context): Intent {
    // The collection subpage routes differ only in the CollectionSubpageType passed to
    // MainActivity.
    return MainActivity.createCollectionSubpageIntent(context, CollectionSubpageType.ALBUM).addNewTaskFlags()
}

@WebAndAppLink("/collection/events")
fun collectionEvents(context: Context): Intent {
    return MainActivity.createCollectionSubpageIntent(context, CollectionSubpageType.EVENTS).addNewTaskFlags()
}

@WebAndAppLink("/collection/playlists")
fun collectionPlaylists(context: Context): Intent {
    return MainActivity.createCollectionSubpageIntent(context, CollectionSubpageType.PLAYLIST).addNewTaskFlags()
}

@WebAndAppLink("/collection/recordings")
fun collectionRecordings(context: Context): Intent {
    return MainActivity.createCollectionSubpageIntent(context, CollectionSubpageType.RECORDING).addNewTaskFlags()
}

@WebAndAppLink("/collection/tracks")
fun collectionTracks(context: Context): Intent {
    return MainActivity.createCollectionSubpageIntent(context, CollectionSubpageType.TRACK).addNewTaskFlags()
}

@WebAndAppLink("/create-account")
fun createAccount(context: Context): Intent {
    return CreateAccountActivity.createIntent(context).addNewTaskFlags()
}

@WebAndAppLink("/login")
fun login(context: Context): Intent {
    return LoginActivity.createIntent(context).addNewTaskFlags()
}

@WebAndAppLink("/magazine")
fun magazine(context: Context): TaskStackBuilder {
    // The base address comes from a string resource, so the link opens that page in the in-app
    // browser above the Discover tab.
    val url = context.getString(R.string.magazine_url)
    val webPageIntent = InAppBrowserActivity.newIntent(context, url)
    return buildTabStack(context, MainActivity.Tab.DISCOVER).apply { addNextIntent(webPageIntent) }
}

@WebAndAppLink("/magazine/{articleSlug}")
fun magazineArticle(context: Context, extras: Bundle): TaskStackBuilder {
    // The slug is appended after a slash. For example, slug "jazz-week" gives the resource value
    // followed by "/jazz-week".
    val url = "${context.getString(R.string.magazine_url)}/" + extras.getString("articleSlug")
    val webPageIntent = InAppBrowserActivity.newIntent(context, url)
    return buildTabStack(context, MainActivity.Tab.DISCOVER).apply { addNextIntent(webPageIntent) }
}

@WebAndAppLink("/moods/{id}")
fun mood(context: Context, extras: Bundle): Intent {
    // The value can be null if the Bundle lacks "id", and it is passed on unchanged.
    val moodId = extras.getString("id")

    return MainActivity.createTabIntent(context, MainActivity.Tab.MOODS, moodId).addNewTaskFlags()
}

@WebAndAppLink("/moods")
fun moods(context: Context): Intent {
    return MainActivity.createTabIntent(context, MainActivity.Tab.MOODS).addNewTaskFlags()
}

@WebAndAppLink("/recently-played")
fun recentlyPlayed(context: Context): Intent = collection(context)

@WebAndAppLink("/request-push-auth")
fun requestPushAuth(context: Context): Intent = RequestPushAuthActivity.createIntent(context)

@WebAndAppLink("/set-password?resetpwtoken={token}")
fun resetPassword(context: Context, extras: Bundle): Intent {
    // Reads the query-parameter key "resetpwtoken" rather than the placeholder name. A missing
    // token is passed as an empty string instead of null.
    val token = extras.getString("resetpwtoken") ?: ""

    return ResetPasswordActivity.createIntent(context, token).addNewTaskFlags()
}

@WebAndAppLink("/settings")
fun settings(context: Context): TaskStackBuilder {
    // Opens Settings above the Discover tab, which is the same pattern subscribe uses for
    // SubscriptionActivity.
    return buildTabStack(context, MainActivity.Tab.DISCOVER)
        .apply { addNextIntent(SettingsActivity.createIntent(context)) }
}

@WebAndAppLink("/subscribe")
fun subscribe(context: Context): TaskStackBuilder {
    return buildTabStack(context, MainActivity.Tab.DISCOVER)
        .apply { addNextIntent(SubscriptionActivity.createIntent(context)) }
}

@WebAndAppLink("/upgrade")
fun upgrade(context: Context): TaskStackBuilder = subscribe(context)
