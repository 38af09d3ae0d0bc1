package app.deeplink.routes;

import com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary.DeepLinkRoutesKt;
import com.fenrenex.app.core.deeplink.routing.androidNative.nativeLibrary.JavaDeepLinkRouter;

import deeplink.DeepLinkRoute;
import deeplink.RouteResolver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeepLinkRouteTable implements RouteResolver {

    // Each URL pattern is routed to the named method on the given class.
    public static final List<DeepLinkRoute> ROUTES = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkRoute("http://app.musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("http://app.musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("http://app.musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("http://app.musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("http://app.musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("http://musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("http://musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("http://musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("http://musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("http://musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("http://www.musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("http://www.musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("http://www.musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("http://www.musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("http://www.musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("https://app.musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("https://app.musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("https://app.musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("https://app.musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("https://app.musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("https://musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("https://musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("https://musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("https://musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("https://musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("https://www.musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("https://www.musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("https://www.musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("https://www.musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("https://www.musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("musicstream://musicstream.example/collection/albums", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionAlbums"),
            new DeepLinkRoute("musicstream://musicstream.example/collection/events", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionEvents"),
            new DeepLinkRoute("musicstream://musicstream.example/collection/playlists", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionPlaylists"),
            new DeepLinkRoute("musicstream://musicstream.example/collection/recordings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionRecordings"),
            new DeepLinkRoute("musicstream://musicstream.example/collection/tracks", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collectionTracks"),
            new DeepLinkRoute("http://app.musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("http://app.musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("http://musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("http://musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("http://www.musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("http://www.musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("https://app.musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("https://app.musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("https://musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("https://musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("https://www.musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("https://www.musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("musicstream://musicstream.example/magazine/{articleSlug}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazineArticle"),
            new DeepLinkRoute("musicstream://musicstream.example/moods/{id}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "mood"),
            new DeepLinkRoute("http://app.musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("http://musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("http://www.musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("https://app.musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("https://musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("https://www.musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("musicstream://musicstream.example/set-password?resetpwtoken={token}", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "resetPassword"),
            new DeepLinkRoute("http://app.musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("http://app.musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("http://app.musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("http://app.musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("http://app.musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("http://app.musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("http://app.musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("http://app.musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("http://app.musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("http://app.musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("http://app.musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("http://app.musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("http://musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("http://musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("http://musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("http://musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("http://musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("http://musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("http://musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("http://musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("http://musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("http://musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("http://musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("http://musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("http://www.musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("http://www.musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("http://www.musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("http://www.musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("http://www.musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("http://www.musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("http://www.musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("http://www.musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("http://www.musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("http://www.musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("http://www.musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("http://www.musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("https://app.musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("https://app.musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("https://app.musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("https://app.musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("https://app.musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("https://app.musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("https://app.musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("https://app.musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("https://app.musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("https://app.musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("https://app.musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("https://app.musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("https://musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("https://musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("https://musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("https://musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("https://musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("https://musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("https://musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("https://musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("https://musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("https://musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("https://musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("https://musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("https://www.musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("https://www.musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("https://www.musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("https://www.musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("https://www.musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("https://www.musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("https://www.musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("https://www.musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("https://www.musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("https://www.musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("https://www.musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("https://www.musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade"),
            new DeepLinkRoute("musicstream://musicstream.example/account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "account"),
            new DeepLinkRoute("musicstream://musicstream.example/collection", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "collection"),
            new DeepLinkRoute("musicstream://musicstream.example/create-account", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "createAccount"),
            new DeepLinkRoute("musicstream://musicstream.example/login", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "login"),
            new DeepLinkRoute("musicstream://musicstream.example/magazine", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "magazine"),
            new DeepLinkRoute("musicstream://musicstream.example/main", DeepLinkRoute.RouteKind.METHOD, JavaDeepLinkRouter.class, "opensDiscover"),
            new DeepLinkRoute("musicstream://musicstream.example/moods", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "moods"),
            new DeepLinkRoute("musicstream://musicstream.example/recently-played", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "recentlyPlayed"),
            new DeepLinkRoute("musicstream://musicstream.example/request-push-auth", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "requestPushAuth"),
            new DeepLinkRoute("musicstream://musicstream.example/settings", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "settings"),
            new DeepLinkRoute("musicstream://musicstream.example/subscribe", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "subscribe"),
            new DeepLinkRoute("musicstream://musicstream.example/upgrade", DeepLinkRoute.RouteKind.METHOD, DeepLinkRoutesKt.class, "upgrade")
    ));

    // Returns the first route whose pattern matches the URL, or null if none does.
    @Override
    public DeepLinkRoute findRoute(String deepLinkUrl) {
        // The scan follows list order and stops at the first match. If two patterns can match the
        // same URL, the entry listed earlier wins, so reordering entries can change which method a
        // link reaches. For example, every collection subpath entry is listed before any plain
        // collection entry. A URL that matches nothing costs one matches call per entry, which is
        // 140 calls here.
        for (DeepLinkRoute route : ROUTES) {
            // The URL is passed to each route exactly as received, and this class does no
            // normalising of scheme, host or path. A link reaches a target only if some entry's
            // own matching accepts it as given.
            if (route.matches(deepLinkUrl)) {
                // This returns the entry object held in the shared static list, not a copy, so
                // every caller resolving the same link gets the same instance.
                return route;
            }
        }
        return null;
    }
}
