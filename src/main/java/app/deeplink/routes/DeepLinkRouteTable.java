/*
 * Maps incoming deep-link URLs to handler methods by checking a URL against a fixed, ordered table
 * of URL patterns and returning the first entry that fits. The table covers seven URL prefixes:
 * http and https on each of the app, bare and www hosts, plus a custom app scheme with its own
 * host. Each path is repeated once per prefix. Each entry names a target class and a method on it,
 * and the caller that receives the entry does the dispatch. Braced segments such as {id},
 * {articleSlug} and {token} are placeholders that accept a varying value in that position. The
 * table is built once when the class loads and is only read after that, so parseUri can be called
 * in any order and from any number of instances.
 */
package app.deeplink.routes;

import com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary.DeepLinkRoutesKt;
import com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary.JavaDeepLinkRouter;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the deep-link library's Parser contract with no instance fields, so every instance
 * gives the same answer for the same URL. ROUTES is wrapped as unmodifiable over a fixed-size
 * list, and any attempt to add, remove or replace an entry at runtime throws
 * UnsupportedOperationException. Routes are changed only by editing this list. A new path must
 * appear once for each of the seven prefixes to be reachable from all of them. For example,
 * /account has seven entries: http and https on the app, bare and www hosts, and one for the
 * custom scheme.
 */
public final class DeepLinkRouteTable implements Parser {

    // Each URL pattern is routed to the named method on the given class.
    public static final List<DeepLinkEntry> ROUTES = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("http://app.musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("http://app.musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("http://app.musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("http://app.musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("http://app.musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("http://musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("http://musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("http://musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("http://musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("http://musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("http://www.musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("http://www.musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("http://www.musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("http://www.musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("http://www.musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("https://app.musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("https://app.musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("https://app.musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("https://app.musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("https://app.musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("https://musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("https://musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("https://musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("https://musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("https://musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("https://www.musicstream.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("https://www.musicstream.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("https://www.musicstream.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("https://www.musicstream.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("https://www.musicstream.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("musicapp://musicapp.example/collection/albums", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkEntry("musicapp://musicapp.example/collection/events", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkEntry("musicapp://musicapp.example/collection/playlists", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkEntry("musicapp://musicapp.example/collection/recordings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkEntry("musicapp://musicapp.example/collection/tracks", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkEntry("http://app.musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("http://app.musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("http://musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("http://musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("http://www.musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("http://www.musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("https://app.musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("https://app.musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("https://musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("https://musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("https://www.musicstream.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("https://www.musicstream.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("musicapp://musicapp.example/magazine/{articleSlug}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkEntry("musicapp://musicapp.example/moods/{id}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkEntry("http://app.musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("http://musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("http://www.musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("https://app.musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("https://musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("https://www.musicstream.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("musicapp://musicapp.example/set-password?resetpwtoken={token}", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkEntry("http://app.musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("http://app.musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("http://app.musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("http://app.musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("http://app.musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("http://app.musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("http://app.musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("http://app.musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("http://app.musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("http://app.musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("http://app.musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("http://app.musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("http://musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("http://musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("http://musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("http://musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("http://musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("http://musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("http://musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("http://musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("http://musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("http://musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("http://musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("http://musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("http://www.musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("http://www.musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("http://www.musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("http://www.musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("http://www.musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("http://www.musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("http://www.musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("http://www.musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("http://www.musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("http://www.musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("http://www.musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("http://www.musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("https://app.musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("https://app.musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("https://app.musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("https://app.musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("https://app.musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("https://app.musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("https://app.musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("https://app.musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("https://app.musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("https://app.musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("https://app.musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("https://app.musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("https://musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("https://musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("https://musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("https://musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("https://musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("https://musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("https://musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("https://musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("https://musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("https://musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("https://musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("https://musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("https://www.musicstream.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("https://www.musicstream.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("https://www.musicstream.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("https://www.musicstream.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("https://www.musicstream.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("https://www.musicstream.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("https://www.musicstream.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("https://www.musicstream.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("https://www.musicstream.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("https://www.musicstream.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("https://www.musicstream.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("https://www.musicstream.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("musicapp://musicapp.example/account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkEntry("musicapp://musicapp.example/collection", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkEntry("musicapp://musicapp.example/create-account", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkEntry("musicapp://musicapp.example/login", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkEntry("musicapp://musicapp.example/magazine", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkEntry("musicapp://musicapp.example/main", DeepLinkEntry.Type.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkEntry("musicapp://musicapp.example/moods", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkEntry("musicapp://musicapp.example/recently-played", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkEntry("musicapp://musicapp.example/request-push-auth", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkEntry("musicapp://musicapp.example/settings", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkEntry("musicapp://musicapp.example/subscribe", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkEntry("musicapp://musicapp.example/upgrade", DeepLinkEntry.Type.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkEntry("http://app.musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("http://musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("http://www.musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("https://app.musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("https://musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("https://www.musicstream.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("musicapp://musicapp.example/create_account", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "createAccountDeperacted"),
            new DeepLinkEntry("http://app.musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("http://musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("http://www.musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("https://app.musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("https://musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("https://www.musicstream.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("musicapp://musicapp.example/fenrenex-debug", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openDebugScreen"),
            new DeepLinkEntry("http://app.musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("http://musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("http://www.musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("https://app.musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("https://musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("https://www.musicstream.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo"),
            new DeepLinkEntry("musicapp://musicapp.example/lossless-promo", DeepLinkEntry.Type.METHOD, com.fenrenex.app.core.deeplink.DeepLinkRoutesKt.class, "openLosslessPromo")
    ));

    // Returns the first route whose pattern matches the URL, or null if none does.
    @Override
    public DeepLinkEntry parseUri(String deepLinkUrl) {
        // The scan follows list order and stops at the first match. If two patterns can match the
        // same URL, the entry listed earlier wins, so reordering entries can change which method a
        // link reaches. For example, every collection subpath entry is listed before any plain
        // collection entry. A URL that matches nothing costs one matches call per entry, which is
        // 161 calls here.
        for (DeepLinkEntry route : ROUTES) {
            if (route.matches(deepLinkUrl)) {
                // Returns the same entry object held in ROUTES rather than building a new one, so
                // each caller that gets a given route shares one instance. The entry carries the
                // target class and method name, for example the moods URL above yields the entry
                // naming method mood. Nothing is invoked here, and the caller is responsible for
                // calling the named method and for pulling placeholder values out of the URL.
                return route;
            }
        }
        return null;
    }
}
