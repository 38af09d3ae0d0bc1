/*
 * Maps deep-link URL paths to navigation targets. Each function marked with WebAndAppLink takes a
 * Context, plus a Bundle of link parameters when it needs them, and returns either a single Intent
 * or a TaskStackBuilder. Task-stack handlers put the main screen, opened on a chosen tab,
 * underneath the target screen, so pressing back from the target lands on that tab. The Discover
 * and Browse handlers read a preference on every call: when the Capacitor feature is on, they wrap
 * a web path in a main-screen deeplink intent, and otherwise they build native tab intents that
 * start a fresh task. Profile paths, their aliases and the short top-level paths all end in one
 * shared profile task-stack builder.
 */
package com.fenrenex.app.core.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.features.account.register.SignUpActivity
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryActivity
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.web.models.Deeplink
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.collection.CollectionCategoryActivity
import com.fenrenex.app.features.debug.DebugActivity
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.main.MainActivity.Tab
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.search.presentation.SearchActivity
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.subscriptions.promo3months.PromoScreenActivity
import com.fenrenex.app.features.work.WorkActivity
import com.fenrenex.models.WebLocation
import com.fenrenex.models.domain.Playlist
import com.google.gson.Gson

@Suppress("UNUSED_PARAMETER")

/**
 * Deep link definitions. Annotate functions that receive `context` and `extras` with [WebAndAppLink]
 * to add respective deep link support. The `extras` includes all the deep link parameters.
 * Example
 *
 * @WebAndAppLink("/some/path/{tag}")
 * fun screen(context: Context, extras: Bundle): Intent {
 * val tag = extras.getString("tag");
 * ...
 * }
 */

/** Subscription */
@WebAndAppLink("/subscribe")
fun subscribe(context: Context): TaskStackBuilder {
    // The stack is built bottom to top, so the subscription screen sits above the Discover tab,
    // and back from it returns to Discover.
    val subscriptionIntent = SubscriptionActivity.createIntent(context)

    return createMainActivityTaskStack(context, Tab.DISCOVER)
        .apply {
            addNextIntent(subscriptionIntent)
        }
}

/** Debug */
@WebAndAppLink("/fenrenex-debug")
fun openDebugScreen(context: Context): Intent = DebugActivity.createIntent(context)

/** Lossless promo screen */
@WebAndAppLink("/lossless-promo")
fun openLosslessPromo(context: Context): Intent = PromoScreenActivity.createIntent(context)

/** Sign up */
@WebAndAppLink("/create_account")
fun createAccountDeperacted(context: Context): Intent = SignUpActivity.createIntent(context)

/**
 * Both the underscore and the hyphen spelling open the same sign-up screen, so links in either
 * form resolve.
 */
@WebAndAppLink("/create-account")
fun createAccount(context: Context): Intent = SignUpActivity.createIntent(context)

/** Discover */
@WebAndAppLink("/discover")
fun discover(context: Context, extras: Bundle): Intent {
    // "deep_link_uri" holds the whole incoming link rather than a path segment. When it is
    // missing, the empty default cannot contain "discover#", so the slug is null and plain
    // Discover opens.
    val category = parseScrollToCategorySlugFrom(extras.getString("deep_link_uri", ""))
    // The preference is read again on each link, so changing it takes effect on the next deep link
    // without a restart.
    return if (isCapacitorActivated(context)) discoverCapacitor(context, category) else discoverPureAndroid(context, category)
}

private fun discoverCapacitor(context: Context, scrollToCategorySlug: String?): Intent {
    // The variant decides the web path: slug "strings" gives DiscoverScrollTo and later
    // "/discover#strings", while null gives the bare "/discover".
    val deeplink = if (scrollToCategorySlug != null) Deeplink.DiscoverScrollTo(scrollToCategorySlug)
    else Deeplink.Discover
    return createCapacitorDeeplinkIntent(context, deeplink)
}

/**
 * The slug travels as an extra on the main-screen intent, and clearHistory makes that screen the
 * only one in a new task.
 */
private fun discoverPureAndroid(context: Context, scrollToCategorySlug: String?) =
    MainActivity.createTabIntent(context, Tab.DISCOVER, discoverScrollToCategorySlug = scrollToCategorySlug).clearHistory()

/**
 * Parses and extracts a category ID from a URL that contains a discover deeplink.
 *
 * Examples:
 * 1. A URL ending in discover#categoryid -> categoryid
 * 2. A URL ending in discover-some-other-path -> null
 * 3. Other -> null
 */
private fun parseScrollToCategorySlugFrom(discoverDeeplinkUri: String): String? {
    val discoverCategoryPattern = Regex("^[a-z://.]*discover#([A-Za-z0-9-. ]+)")
    // find returns the first match; group 1 is the captured slug, and no match at all gives null.
    return discoverCategoryPattern.find(discoverDeeplinkUri)?.groupValues?.get(1)
}

@WebAndAppLink("/discover-group/{type}/{id}")
fun discoverGroup(context: Context, extras: Bundle): Intent {
    // Missing parameters become empty strings, and those are still forwarded into the web path as
    // "/discover-group//".
    val type = extras.getString("type") ?: ""
    val id = extras.getString("id") ?: ""
    return if (isCapacitorActivated(context)) {
        discoverGroupCapacitor(context, type, id)
    } else {
        discoverGroupPureAndroid(context, type, id)
    }
}

private fun discoverGroupCapacitor(context: Context, type: String, id: String) =
    createCapacitorDeeplinkIntent(context, Deeplink.DiscoverGroup(type, id))

private fun discoverGroupPureAndroid(context: Context, type: String, id: String) =
    MainActivity.createTabIntent(context, Tab.DISCOVER).clearHistory()

@WebAndAppLink("/discover/{pageId}")
fun subDiscoverPage(context: Context, extras: Bundle): Intent {
    val pageId = extras.getString("pageId") ?: ""
    val scrollToCategorySlug = null
    // Only the web branch uses the page id, as "/discover/{pageId}"; the native branch opens plain
    // Discover with no category scroll.
    return if (isCapacitorActivated(context)) {
        subDiscoverPageCapacitor(context, pageId)
    } else {
        discoverPureAndroid(context, scrollToCategorySlug)
    }
}

private fun subDiscoverPageCapacitor(context: Context, pageId: String) =
    createCapacitorDeeplinkIntent(context, Deeplink.SubDiscoverPage(pageId))

/** Playlist */
@WebAndAppLink("/playlists/{slug}")
fun playlist(context: Context, extras: Bundle): TaskStackBuilder {
    val slug = extras.getString("slug")
    // trackId is not part of the path template, so it can only come from the other link parameters
    // in extras, and it is null when absent.
    val trackId = extras.getString("trackId")
    val mainActivity = createMainActivityTaskStack(context, Tab.DISCOVER)
    // With no slug, the stack holds just the main screen on Discover, so the link still opens the
    // app.
    slug?.let {
        val playlistIntent = OfflinePlaylistActivity.createIntent(context, Playlist.Type.PLAYLIST, it, trackId = trackId)
        mainActivity.addNextIntent(playlistIntent)
    }

    return mainActivity
}

/** Mix */
@WebAndAppLink("/mixes/{slug}")
fun mix(context: Context, extras: Bundle): TaskStackBuilder {
    val slug = extras.getString("slug")
    val trackId = extras.getString("trackId")
    val result = createMainActivityTaskStack(context, Tab.DISCOVER)
    slug?.let {
        // Same flow as playlist; only Playlist.Type.MIX differs, and that selects what
        // OfflinePlaylistActivity loads for the slug.
        val playlistIntent = OfflinePlaylistActivity.createIntent(context, Playlist.Type.MIX, it, trackId = trackId)
        result.addNextIntent(playlistIntent)
    }
    return result
}

/** Album */
@WebAndAppLink("/albums/{slug}")
fun album(context: Context, extras: Bundle): TaskStackBuilder {
    val slug = extras.getString("slug")
    val trackId = extras.getString("trackId")
    val result = createMainActivityTaskStack(context, Tab.DISCOVER)
    slug?.let {
        // Same flow again, with Playlist.Type.ALBUM.
        val playlistIntent = OfflinePlaylistActivity.createIntent(context, Playlist.Type.ALBUM, it, trackId = trackId)
        result.addNextIntent(playlistIntent)
    }
    return result
}

/** Recording */
@WebAndAppLink("/recordings/{id}")
fun recording(context: Context, extras: Bundle): TaskStackBuilder {
    val id = extras.getString("id")
    val trackId = extras.getString("trackId")
    val result = createMainActivityTaskStack(context, Tab.DISCOVER)
    // A missing id leaves only the Discover tab in the stack; trackId is passed through even when
    // null.
    id?.let {
        val recordingIntent = RecordingActivity.createIntent(context, it, trackId)
        result.addNextIntent(recordingIntent)
    }
    return result
}

/** Work */
@WebAndAppLink("/works/{id}")
fun work(context: Context, extras: Bundle): TaskStackBuilder {
    val id = extras.getString("id")
    val result = createMainActivityTaskStack(context, Tab.DISCOVER)
    // Works take no trackId, so only the id reaches WorkActivity.
    id?.let {
        val workIntent = WorkActivity.createIntent(context, it)
        result.addNextIntent(workIntent)
    }
    return result
}

/** Browse */
@WebAndAppLink("/browse")
fun browse(context: Context): Intent =
    if (isCapacitorActivated(context)) createCapacitorDeeplinkIntent(context, Deeplink.Browse)
    else MainActivity.createTabIntent(context, Tab.BROWSE).clearHistory()

/** Moods */
@WebAndAppLink("/moods")
fun moods(context: Context): Intent = MainActivity.createTabIntent(context, Tab.MOODS).clearHistory()

/** Moods -> tag */
@WebAndAppLink("/moods/{id}")
fun mood(context: Context, extras: Bundle): Intent {
    // A missing id gives a null moodId, and the Moods tab still opens with its history cleared.
    val moodsTagId = extras.getString("id")
    return MainActivity.createTabIntent(context, Tab.MOODS, moodId = moodsTagId).clearHistory()
}

/** Collection */
@WebAndAppLink("/collection")
fun collection(context: Context): Intent = MainActivity.createTabIntent(context, Tab.COLLECTION).clearHistory()

/** Profiles */
@WebAndAppLink("/profiles/{id}")
fun profiles(context: Context, extras: Bundle): TaskStackBuilder = shortProfile(context, extras)

/**
 * The long profile subpaths delegate to the short-path handlers, so "/profiles/7/albums" and
 * "/7/albums" build identical stacks.
 */
@WebAndAppLink("/profiles/{id}/recordings")
fun profilesRecordings(context: Context, extras: Bundle): TaskStackBuilder = shortProfileRecordings(context, extras)

@WebAndAppLink("/profiles/{id}/works")
fun profilesWorks(context: Context, extras: Bundle): TaskStackBuilder = shortProfileWorks(context, extras)

@WebAndAppLink("/profiles/{id}/albums")
fun profilesAlbums(context: Context, extras: Bundle): TaskStackBuilder = shortProfileAlbums(context, extras)

@WebAndAppLink("/profiles/{id}/about")
fun profilesAbout(context: Context, extras: Bundle): TaskStackBuilder = shortProfileAbout(context, extras)

/** Profile aliases */
@WebAndAppLink("/artists/{id}")
fun artist(context: Context, extras: Bundle): TaskStackBuilder = profiles(context, extras)

/**
 * Each alias goes through profiles and then shortProfile, so "/composers/7" opens the same screen
 * as "/7", on the default page.
 */
@WebAndAppLink("/composers/{id}")
fun composer(context: Context, extras: Bundle): TaskStackBuilder = profiles(context, extras)

@WebAndAppLink("/conductors/{id}")
fun conductor(context: Context, extras: Bundle): TaskStackBuilder = profiles(context, extras)

@WebAndAppLink("/soloists/{id}")
fun soloist(context: Context, extras: Bundle): TaskStackBuilder = profiles(context, extras)

@WebAndAppLink("/ensembles/{id}")
fun ensemble(context: Context, extras: Bundle): TaskStackBuilder = profiles(context, extras)

/** Collection -> tracks list */
@WebAndAppLink("/collection/tracks")
fun collectionTracks(context: Context): TaskStackBuilder {
    // The FavoriteType picks which favourites list opens above the Collection tab; the other
    // collection handlers differ only in that value.
    val collectionCategory = CollectionCategoryActivity.getIntent(context, FavoriteType.TRACK)
    return createMainActivityTaskStack(context, Tab.COLLECTION).apply {
        addNextIntent(collectionCategory)
    }
}

/** Collection -> recordings list */
@WebAndAppLink("/collection/recordings")
fun collectionRecordings(context: Context): TaskStackBuilder {
    val collectionCategory = CollectionCategoryActivity.getIntent(context, FavoriteType.RECORDING)
    return createMainActivityTaskStack(context, Tab.COLLECTION).apply {
        addNextIntent(collectionCategory)
    }
}

/** Collection -> playlists list */
@WebAndAppLink("/collection/playlists")
fun collectionPlaylists(context: Context): TaskStackBuilder {
    val collectionCategory = CollectionCategoryActivity.getIntent(context, FavoriteType.PLAYLIST)
    return createMainActivityTaskStack(context, Tab.COLLECTION).apply {
        addNextIntent(collectionCategory)
    }
}

/** Collection -> albums list */
@WebAndAppLink("/collection/albums")
fun collectionAlbums(context: Context): TaskStackBuilder {
    val collectionCategory = CollectionCategoryActivity.getIntent(context, FavoriteType.ALBUM)
    return createMainActivityTaskStack(context, Tab.COLLECTION).apply {
        addNextIntent(collectionCategory)
    }
}

/** Search */
@WebAndAppLink("/search")
fun search(context: Context, extras: Bundle): TaskStackBuilder {
    // A missing "term" key gives null, which SearchActivity.createIntent receives unchanged.
    val term = if (extras.containsKey("term")) {
        extras.getString("term")
    } else {
        null
    }
    val searchIntent = SearchActivity.createIntent(context, term)
    return createMainActivityTaskStack(context, Tab.DISCOVER).apply {
        addNextIntent(searchIntent)
    }
}

/** Settings */
@WebAndAppLink("/settings")
fun settings(context: Context): TaskStackBuilder {
    val settingsIntent = SettingsActivity.createIntent(context)
    return createMainActivityTaskStack(context, Tab.DISCOVER).apply {
        // If createIntent yields null, the stack holds just the main screen on Discover.
        settingsIntent?.let {
            addNextIntent(it)
        }
    }
}

/** Short artist URL */
@WebAndAppLink("/{id}")
fun shortProfile(context: Context, extras: Bundle): TaskStackBuilder = createProfileTaskStack(context, extras)

/**
 * Each subpath handler passes an explicit page, while shortProfile relies on the default page
 * chosen in createProfileTaskStack.
 */
@WebAndAppLink("/{id}/recordings")
fun shortProfileRecordings(context: Context, extras: Bundle): TaskStackBuilder =
    createProfileTaskStack(context, extras, BrowseCategoryPage.Recordings)

@WebAndAppLink("/{id}/works")
fun shortProfileWorks(context: Context, extras: Bundle): TaskStackBuilder =
    createProfileTaskStack(context, extras, BrowseCategoryPage.Works)

@WebAndAppLink("/{id}/albums")
fun shortProfileAlbums(context: Context, extras: Bundle): TaskStackBuilder =
    createProfileTaskStack(context, extras, BrowseCategoryPage.Albums)

@WebAndAppLink("/{id}/about")
fun shortProfileAbout(context: Context, extras: Bundle): TaskStackBuilder =
    createProfileTaskStack(context, extras, BrowseCategoryPage.About)

/** FENRENEX Live */
@WebAndAppLink("/live")
fun fenrenexLive(context: Context, extras: Bundle): Intent {
    // These concert intents skip clearHistory, so they keep whatever flags concertsIntent sets.
    return MainActivity.concertsIntent(context)
}

/** FENRENEX Live event */
@WebAndAppLink("/live/event/{slug}")
fun fenrenexLiveEvent(context: Context, extras: Bundle): Intent {
    // A missing slug becomes GchContent with a null event.
    return MainActivity.concertsIntent(context, contentPath = GchContent(event = extras.getString("slug")))
}

/** FENRENEX Live category */
@WebAndAppLink("/live/category/{slug}")
fun fenrenexLiveCategory(context: Context, extras: Bundle): Intent {
    return MainActivity.concertsIntent(context, contentPath = GchContent(category = extras.getString("slug")))
}

/**
 * With no page given, the profile opens on Works, so "/7" and "/7/works" land on the same page.
 */
private fun createProfileTaskStack(
    context: Context, argsBundle: Bundle,
    selectedPage: BrowseCategoryPage = BrowseCategoryPage.Works,
): TaskStackBuilder {
    // The id may be null when the link carries none; it is passed to the artist intent as it is.
    val artistIntent = BrowseCategoryActivity.createIntentForArtist(
        context,
        argsBundle.getString("id"),
        "",
        selectedPage,
        "artists"
    )
    // The profile screen always sits above the Discover tab, whatever alias path started the link.
    return createMainActivityTaskStack(context, Tab.DISCOVER).apply {
        addNextIntent(artistIntent)
    }
}

/**
 * The main-screen intent is added first and so becomes the root of the stack. Callers must add
 * their target intents afterwards, because TaskStackBuilder launches them in the order added, with
 * the last one on top.
 */
fun createMainActivityTaskStack(context: Context, tab: Tab): TaskStackBuilder {
    return TaskStackBuilder.create(context).apply {
        addNextIntent(MainActivity.createTabIntent(context, tab))
    }
}

private fun Intent.clearHistory() = apply {
    // The assignment replaces any flags createTabIntent had set rather than adding to them,
    // leaving only NEW_TASK and CLEAR_TASK, so the target starts a fresh task with earlier
    // activities removed.
    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
}

/**
 * A new PreferencesManager and Gson are built on every call, so the value reflects the stored
 * preference at the moment the link is handled.
 */
private fun isCapacitorActivated(context: Context): Boolean = PreferencesManager(context, Gson()).isCapacitorFeatureActivated()

/** The web app's path of a deeplink: the link's own path, as ZenveTraHandler passes web links on. */
private val Deeplink.path
    get() = when (this) {
        // DiscoverScrollTo writes its slug after "#", which is the same shape
        // parseScrollToCategorySlugFrom extracts.
        Deeplink.Discover -> "/discover"
        Deeplink.Browse -> "/browse"
        is Deeplink.DiscoverScrollTo -> "/discover#$scrollToCategorySlug"
        is Deeplink.DiscoverGroup -> "/discover-group/$groupType/$groupId"
        is Deeplink.SubDiscoverPage -> "/discover/$pageId"
    }

/**
 * The web path is wrapped as a WebLocation.PathName inside ZenveTra and sent through MainActivity.
 * Unlike the native branches, no history clearing is applied here.
 */
private fun createCapacitorDeeplinkIntent(context: Context, deeplink: Deeplink): Intent =
    MainActivity.createDeeplinkIntent(context, ZenveTra(WebLocation.PathName(deeplink.path)))
