/*
 * Turns incoming web and app links into screen navigation. Incoming URIs are first normalized by
 * sanitizeUrl, which drops one trailing slash and inserts a host for the fenrenex scheme, so they
 * take the same shape as the path templates in the @WebAndAppLink annotations below. The two
 * Activity extensions then pass the intent to a DeepLinkDelegate through dispatchFrom. Each route
 * function reads its template placeholders from extras under the same key. It returns either a
 * single Intent, often with the task cleared, or a TaskStackBuilder with MainActivity on a chosen
 * tab below the target screen.
 */
package com.fenrenex.app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.fenrenex.app.account.register.SignUpActivity
import com.fenrenex.app.collection.CollectionCategoryActivity
import com.fenrenex.app.debug.DebugActivity
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.onboarding.DeepLinkDelegate
import com.fenrenex.app.page.composer.BrowseCategoryActivity
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.search.SearchActivity
import com.fenrenex.app.settings.SettingsActivity
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.subscriptions.promo3months.PromoScreenActivity

import timber.log.Timber

/**
 * Only the first path segment is compared, and it must match exactly: "/premium/offer" is
 * blacklisted, but "/offers/premium" is not.
 */
private val DEEP_LINK_BLACKLIST = listOf(
    "geoblocked",
    "login",
    "join",
    "forgot-password",
    "performers",
    "account",
    "premium",
    "join-premium",
    "premium-ios-success",
    "upgrade",
    "activate-trial",
    "privacy"
)

/**
 * First path segments that openDeepLinkIfAvailable may dispatch; any other link with data makes
 * that function return false without dispatching.
 */
private val DEEP_LINKS_FOR_NON_LOGGED_IN_USERS = listOf(
    "fenrenex-debug",
    "create_account",
    "create-account"
)

/**
 * A URI with no path segments gives null from firstOrNull, which is in neither list, so both
 * checks return false for it.
 */
private fun Uri.isBlackListed() = pathSegments?.firstOrNull() in DEEP_LINK_BLACKLIST
private fun Uri.isAllowedToNonLoggedInUsers() = pathSegments?.firstOrNull() in DEEP_LINKS_FOR_NON_LOGGED_IN_USERS
/**
 * removeSuffix strips at most one slash, so "…/discover//" becomes "…/discover/".
 */
private fun Uri.removeTrailingSlashFromUri(): Uri = Uri.parse(toString().removeSuffix("/"))
fun sanitizeUrl(uri: Uri): Uri = addHostForFenrenexScheme(uri.removeTrailingSlashFromUri())

/**
 * A null URI counts as supported, and so does any fenrenex-scheme link, whatever its path.
 */
fun isUnsupportedDeepLink(uri: Uri?): Boolean {
    if (uri == null) return false
    val sanitizedUri = sanitizeUrl(uri)
    if (sanitizedUri.scheme == "fenrenex") return false
    // display Intercom url
    if (sanitizedUri.path?.contains("intercom_sdk") == true) return false
    // Any other link is unsupported if the delegate has no route for it or its first segment is on
    // the blacklist.
    return !DeepLinkDelegate(FenrenexDeepLinkModuleLoader()).supportsUri(sanitizedUri.toString()) || sanitizedUri.isBlackListed()
}

fun getInnerSupportedLink(uriString: String): SupportedInnerLink? {
    val uri = sanitizeUrl(Uri.parse(uriString))

    // The URI is already sanitized here, and isUnsupportedDeepLink sanitizes it again before
    // checking.
    if (isUnsupportedDeepLink(uri)) return null

    // "subscribe" is tested first, so a path containing both "subscribe" and "playlists" segments
    // yields Subscribe.
    return when {
        "subscribe" in uri.pathSegments -> SupportedInnerLink.Subscribe
        "playlists" in uri.pathSegments -> {
            // The slug is the segment right after "playlists": for "/playlists/baroque" the index
            // is 1 and the slug is "baroque"; for "/playlists" alone the index 1 equals size 1, so
            // the result is null.
            val indexAfterPlaylistsPath = uri.pathSegments.indexOf("playlists") + 1
            if (indexAfterPlaylistsPath < uri.pathSegments.size) {
                uri.pathSegments[indexAfterPlaylistsPath].let { playlistSlug ->
                    SupportedInnerLink.Playlist(playlistSlug)
                }
            } else null
        }
        else -> null
    }
}

/**
 * Deep links with the fenrenex scheme come without a host,
 * so the host is inserted right after the scheme.
 */
fun addHostForFenrenexScheme(uri: Uri): Uri = if (!uri.toString().contains("fenrenex://music.example/")) {
    Uri.parse(uri.toString().replace("fenrenex://","fenrenex://music.example/"))
} else {
    uri
}

/**
 * If the delegate cannot dispatch the intent, the user lands on MainActivity instead; inNewTask
 * chooses whether that start uses a fresh task.
 */
fun Activity.openDeepLinkOrMainActivity(inNewTask: Boolean) {
    val delegate = DeepLinkDelegate(FenrenexDeepLinkModuleLoader())

    // The intent data is rewritten in place before dispatch, since dispatchFrom reads the URI from
    // this activity's intent; the two steps are the same as sanitizeUrl.
    intent?.data?.let {
        intent.data = intent.data.removeTrailingSlashFromUri()
        intent.data = addHostForFenrenexScheme(intent.data)
    }

    Timber.i("openDeepLinkOrMainActivity data: ${intent?.data ?: "null"}")
    Timber.i("openDeepLinkOrMainActivity action: ${intent?.action ?: "null"}")
    val result = delegate.dispatchFrom(this)

    if (!result.isSuccessful) {
        if (inNewTask) {
            MainActivity.startInNewTask(this)
        } else {
            MainActivity.start(this)
        }
    }
    // Passing zero for both animations suppresses the window transition, whether a deep link or
    // MainActivity was opened.
    overridePendingTransition(0, 0)
}

/**
 * Returns true only when the delegate dispatched the intent. An intent with no data skips the
 * allow-list check and goes straight to dispatch.
 */
fun Activity.openDeepLinkIfAvailable(): Boolean {
    intent.data?.let {
        if (!sanitizeUrl(it).isAllowedToNonLoggedInUsers()) {
            Timber.w("not allowed to open deep link to non logged in user: ${intent?.data}, you should add the deep link to DEEP_LINKS_FOR_NON_LOGGED_IN_USERS")
            return false
        }
    }

    val delegate = DeepLinkDelegate(FenrenexDeepLinkModuleLoader())

    intent?.data?.let {
        // The URI is normalized before dispatch so that it has the same form that the allow-list
        // check above examined.
        intent.data = sanitizeUrl(it)
    }
    // The transition is suppressed before dispatching here, unlike openDeepLinkOrMainActivity,
    // which suppresses it afterwards.
    overridePendingTransition(0, 0)
    val result = delegate.dispatchFrom(this)
    return result.isSuccessful
}

@WebAndAppLink("/subscribe")
fun subscribe(context: Context): TaskStackBuilder {
    val int = SubscriptionActivity.createIntent(context)
    // MainActivity on the DISCOVER tab sits below the subscription screen in the built stack, so
    // Back returns to it.
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/fenrenex-debug")
fun openDebugScreen(context: Context): Intent {
    return DebugActivity.createIntent(context)
}

@WebAndAppLink("/lossless-promo")
fun openLosslessPromo(context: Context): Intent {
    return PromoScreenActivity.createIntent(context)
}

/**
 * Same destination as /create-account; both paths are in the non-logged-in allow list.
 */
@WebAndAppLink("/create_account")
fun createAccountDeperacted(context: Context): Intent {
    return SignUpActivity.createIntent(context)
}

@WebAndAppLink("/create-account")
fun createAccount(context: Context): Intent {
    return SignUpActivity.createIntent(context)
}

@WebAndAppLink("/discover")
fun discover(context: Context): Intent {
    // The flags set by clearHistory make MainActivity the root of a fresh task.
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.DISCOVER))
}

/**
 * The slug is not read, so every slug opens the same DISCOVER tab as /discover.
 */
@WebAndAppLink("/discover/{slug}")
fun discoverWithSlug(context: Context): Intent {
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.DISCOVER))
}


@WebAndAppLink("/playlists/{slug}")
fun playlist(context: Context, extras: Bundle): TaskStackBuilder {
    // The "slug" key matches the {slug} placeholder; if the extra is absent, !! throws a
    // NullPointerException.
    val slug = extras.getString("slug")!!
    val int = PlaylistActivity.createIntent(context, DiscoverItemType.PLAYLIST, slug)
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/mixes/{slug}")
fun mix(context: Context, extras: Bundle): TaskStackBuilder {
    val slug = extras.getString("slug")!!
    val int = PlaylistActivity.createIntent(context, DiscoverItemType.MIX, slug)
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/albums/{slug}")
fun album(context: Context, extras: Bundle): TaskStackBuilder {
    val slug = extras.getString("slug")!!
    val int = PlaylistActivity.createIntent(context, DiscoverItemType.ALBUM, slug)
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/recordings/{id}")
fun recording(context: Context, extras: Bundle): TaskStackBuilder {
    val id = extras.getString("id")!!
    val int = RecordingActivity.createIntent(context, id)
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/browse")
fun browse(context: Context): Intent {
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.BROWSE))
}

@WebAndAppLink("/moods")
fun moods(context: Context): Intent {
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.MOODS))
}

@WebAndAppLink("/moods/{id}")
fun mood(context: Context, extras: Bundle): Intent {
    // Unlike the slug routes, a missing id is not rejected; null is passed on to MainActivity.
    val id = extras.getString("id")
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.MOODS, id))
}

@WebAndAppLink("/collection")
fun collection(context: Context): Intent {
    return clearHistory(MainActivity.createIntent(context, MainActivity.Tab.COLLECTION))
}

/**
 * The long /profiles forms and the role paths below (artists, composers, conductors, soloists,
 * ensembles) all end in the same helpers as the short /{id} forms.
 */
@WebAndAppLink("/profiles/{id}")
fun profiles(context: Context, extras: Bundle): TaskStackBuilder {
    return shortProfile(context, extras)
}

@WebAndAppLink("/profiles/{id}/recordings")
fun profilesRecordings(context: Context, extras: Bundle): TaskStackBuilder {
    return shortProfileRecordings(context, extras)
}

@WebAndAppLink("/profiles/{id}/works")
fun profilesWorks(context: Context, extras: Bundle): TaskStackBuilder {
    return shortProfileWorks(context, extras)
}

@WebAndAppLink("/profiles/{id}/albums")
fun profilesAlbums(context: Context, extras: Bundle): TaskStackBuilder {
    return shortProfileAlbums(context, extras)
}

@WebAndAppLink("/artists/{id}")
fun artist(context: Context, extras: Bundle): TaskStackBuilder {
    return profiles(context, extras)
}

@WebAndAppLink("/composers/{id}")
fun composer(context: Context, extras: Bundle): TaskStackBuilder {
    return profiles(context, extras)
}

@WebAndAppLink("/conductors/{id}")
fun conductor(context: Context, extras: Bundle): TaskStackBuilder {
    return profiles(context, extras)
}

@WebAndAppLink("/soloists/{id}")
fun soloist(context: Context, extras: Bundle): TaskStackBuilder {
    return profiles(context, extras)
}

@WebAndAppLink("/ensembles/{id}")
fun ensemble(context: Context, extras: Bundle): TaskStackBuilder {
    return profiles(context, extras)
}

@WebAndAppLink("/collection/tracks")
fun collectionTracks(context: Context): TaskStackBuilder {
    val int = CollectionCategoryActivity.getIntent(context, FavoriteType.TRACK)
    return createMainActivityTaskStack(context, MainActivity.Tab.COLLECTION).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/collection/recordings")
fun collectionRecordings(context: Context): TaskStackBuilder {
    val int = CollectionCategoryActivity.getIntent(context, FavoriteType.RECORDING)
    return createMainActivityTaskStack(context, MainActivity.Tab.COLLECTION).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/collection/playlists")
fun collectionPlaylists(context: Context): TaskStackBuilder {
    val int = CollectionCategoryActivity.getIntent(context, FavoriteType.PLAYLIST)
    return createMainActivityTaskStack(context, MainActivity.Tab.COLLECTION).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/collection/albums")
fun collectionAlbums(context: Context): TaskStackBuilder {
    val int = CollectionCategoryActivity.getIntent(context, FavoriteType.ALBUM)
    return createMainActivityTaskStack(context, MainActivity.Tab.COLLECTION).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/search")
fun search(context: Context, extras: Bundle): TaskStackBuilder {
    // If "term" is present but maps to null, getString returns null, so both branches can pass
    // null to SearchActivity.
    val int = if (extras.containsKey("term")) {
        val term = extras.getString("term")
        SearchActivity.createIntent(context, term)
    } else {
        SearchActivity.createIntent(context, null)
    }
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

@WebAndAppLink("/settings")
fun settings(context: Context): TaskStackBuilder {
    val int = SettingsActivity.createIntent(context)
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        // The safe call means that if createIntent returns null, the stack holds only MainActivity
        // on DISCOVER.
        int?.let { addNextIntent(it) }
    }
}

/**
 * The template has a single placeholder segment, so any one-segment path has this shape, e.g.
 * "/bach" gives id "bach".
 */
@WebAndAppLink("/{id}")
fun shortProfile(context: Context, extras: Bundle): TaskStackBuilder {
    return createProfileTaskStack(context, extras)
}

@WebAndAppLink("/{id}/recordings")
fun shortProfileRecordings(context: Context, extras: Bundle): TaskStackBuilder {
    // The profile page indices used by these routes are 0 for works, 1 for recordings and 2 for
    // albums.
    return createProfileTaskStack(context, extras, selectedPage = 1)
}

@WebAndAppLink("/{id}/works")
fun shortProfileWorks(context: Context, extras: Bundle): TaskStackBuilder {
    return createProfileTaskStack(context, extras, selectedPage = 0)
}

@WebAndAppLink("/{id}/albums")
fun shortProfileAlbums(context: Context, extras: Bundle): TaskStackBuilder {
    return createProfileTaskStack(context, extras, selectedPage = 2)
}

/**
 * The id may be null here, since it is read without !!. selectedPage defaults to 0, the same page
 * as the works route.
 */
private fun createProfileTaskStack(
    context: Context,
    extras: Bundle,
    selectedPage: Int = 0
): TaskStackBuilder {
    val id = extras.getString("id")
    val int =
        BrowseCategoryActivity.createIntentForArtist(context, id, "", selectedPage, "artists")
    return createMainActivityTaskStack(context, MainActivity.Tab.DISCOVER).apply {
        addNextIntent(int)
    }
}

/**
 * TaskStackBuilder starts these intents as one back stack, with MainActivity on the given tab
 * first and every later addNextIntent call above it.
 */
fun createMainActivityTaskStack(context: Context, tab: MainActivity.Tab): TaskStackBuilder {
    return TaskStackBuilder.create(context).apply {
        addNextIntent(MainActivity.createIntent(context, tab))
    }
}

private fun clearHistory(intent: Intent): Intent {
    // Plain assignment replaces any flags already on the intent rather than adding to them;
    // NEW_TASK with CLEAR_TASK clears the existing task before the activity starts.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return intent
}
