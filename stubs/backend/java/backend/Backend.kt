// Stand-in for the app's REST backend, which can't be reached here: a small HTTP server on 127.0.0.1
// (a free port chosen at start) that serves the endpoints the app's Retrofit interfaces call, from
// the catalogue in stubs/backend/catalogue.json. Accounts, tokens, favourites, personal playlists and
// plays live in memory per instance. A purchase receipt is never valid (billing answers unpaid); a
// voucher code is checked against the catalogue. The app is pointed at it by the system property
// fenrenex.backend.url (see credentials/EnvironmentFactory.kt).
// It also takes the call of the Live tab's web app that favourites a live event (no Retrofit interface has it).
// It also serves the speaker's read of a cloud queue that the app posted (the Cloud Queue API's itemWindow).
// A play that the app reports (POST /v2.0/events) stops the user's other devices through its Pusher stand-in (stubs/pusher).
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.PI
import kotlin.math.sin
import pusher.Channels

class Backend(catalogue: File = File("stubs/backend/catalogue.json")) : AutoCloseable {

    private companion object {
        /** The secret the app derives stream keys with (app/di/TrackSourceResolverProvider.kt). */
        const val MEDIA_SECRET = "MEDIA_KEY_PLACEHOLDER"
    }

    private class Call(val method: String, val path: String, val query: Map<String, String>, val body: String, val user: JsonObject?, val authorization: String? = null)
    private class Reply(val status: Int, val body: Any? = null, val type: String = "application/json")
    private class Account {
        val favourites = listOf("tracks", "recordings", "albums", "playlists", "artists", "livestream-events")
            .associateWith { LinkedHashSet<String>() }
        val played = ArrayList<String>()
    }

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val data = JsonParser.parseString(catalogue.readText()).asJsonObject
    private fun index(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }.associateBy { it["id"].asString }
    private val composers = index("composers")
    private val works = index("works")
    private val artists = index("artists")
    private val recordings = index("recordings")
    private val tracks = index("tracks")
    private val albums = index("albums")
    private val playlists = index("playlists")
    private val ads = index("ads")
    private val events = index("events")
    private val users = LinkedHashMap(index("users").mapValues { it.value.deepCopy() })
    private val tokens = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()
    private val resetTokens = HashMap<String, String>()
    private val devices = HashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    private val personalPlaylists = LinkedHashMap<String, JsonObject>()
    private val cloudQueues = HashMap<String, JsonArray>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The push channels it sends to the user's devices (the app's client is pointed at them by fenrenex.pusher.url). */
    val channels = Channels()

    /** The base URL to give the app, e.g. as the system property fenrenex.backend.url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    private val image: ByteArray by lazy {
        val out = ByteArrayOutputStream()
        val img = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, 0x3F51B5)
        javax.imageio.ImageIO.write(img, "png", out)
        out.toByteArray()
    }

    init {
        server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
        server.start()
    }

    override fun close() { server.stop(0); channels.close() }

    /** The token a password-reset request mailed to [email]; the mail itself is not sent here. */
    @Synchronized
    fun resetTokenFor(email: String): String? = resetTokens.entries.firstOrNull { users[it.value]?.get("email")?.asString == email }?.key

    private fun respond(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        val body = exchange.requestBody.readBytes().decodeToString()
        val reply = synchronized(this) {
            val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }?.let { users[it] }
            val device = exchange.requestHeaders.getFirst("X-Device-ID")
            if (user != null && device != null) devices[device] = user["id"].asString
            // The app sends its version (X-Client-Version); one older than the catalogue's lowest supported version (or the system
            // property fenrenex.backend.min_app_version) is refused with the API's upgrade-required error, for every call.
            val minimum = System.getProperty("fenrenex.backend.min_app_version") ?: data["min_app_version"]?.asString
            if (older(exchange.requestHeaders.getFirst("X-Client-Version"), minimum)) return@synchronized Reply(412, obj("statusCode" to 412, "message" to "client upgrade required"))
            try {
                route(Call(exchange.requestMethod, exchange.requestURI.path.trim('/'), query, body, user, exchange.requestHeaders.getFirst("Authorization")))
            } catch (e: RuntimeException) {
                Reply(400, error(e.toString()))
            }
        }
        val bytes = when (val b = reply.body) {
            null -> null
            is ByteArray -> b
            is String -> b.encodeToByteArray()
            else -> gson.toJson(b).encodeToByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun route(c: Call): Reply {
        fun on(method: String, pattern: String) = if (c.method == method) Regex(pattern).matchEntire(c.path)?.groupValues?.drop(1) else null
        // Public endpoints
        on("POST", "v2\\.1/oauth")?.let { return login(fields(c.body)) }
        on("POST", "user/create\\.v5")?.let { return createAccount(json(c.body)) }
        on("POST", "user/request-password-reset\\.v1")?.let { return requestReset(json(c.body)) }
        on("POST", "user/set-password\\.v1")?.let { return setPassword(json(c.body)) }
        on("POST", "social-login\\.v3/(google|facebook)(?:-unlimited)?")?.let { return socialLogin(it[0], json(c.body)) }
        on("GET", "v1\\.0/config")?.let { return Reply(200, config(c)) }
        on("GET", "v1\\.8/mood")?.let { return Reply(200, data["moods"]) }
        on("GET", "v2\\.0/annotations/image")?.let { return Reply(200, obj("result" to obj("annotations" to JsonObject()))) }
        on("POST", "v2\\.0/metadata/tracks/bulk")?.let { return tracksBulk(json(c.body)) }
        on("POST", "v2\\.0/metadata/albums/bulk")?.let { return albumsBulk(JsonParser.parseString(c.body)) }
        on("GET", "v2\\.0/(playlists|albums)/([^/]+)")?.let { return entity(it[0], it[1])?.let { e -> Reply(200, obj("result" to e)) } ?: notFound() }
        on("GET", "v1\\.0/personal-playlists/([^/]+)")?.let { id ->
            return personalPlaylists[id[0]]?.let { Reply(200, obj("result" to personalPlaylist(it))) } ?: notFound()
        }
        on("GET", "radio/(instrument|artist|epoch|genre)/([^/]+)\\.v2")?.let { return page(radio(it[0], it[1]).map(::track), c) }
        on("GET", "recommendations/freemium/album/tracks\\.v1")?.let {
            val album = albums[c.query["album_id"]] ?: return notFound()
            return page(alike(ids(album["trackIds"])).map(::track), c)
        }
        on("GET", "recommendations/freemium/recording/tracks\\.v1")?.let {
            if (c.query["recording_id"] !in recordings) return notFound()
            return page(alike(tracks.values.filter { it["recording"].asString == c.query["recording_id"] }.map { it["id"].asString }).map(::track), c)
        }
        on("GET", "recommendations/tracks\\.v1")?.let {
            val work = c.query["work_id"]?.takeIf { it in works } ?: return notFound()
            return page(alike(tracks.values.filter { recordings.getValue(it["recording"].asString)["work"].asString == work }.map { it["id"].asString }).map(::track), c)
        }
        // The speaker's client (format=2) is answered with the address of the track's stream, which the speaker fetches itself.
        on("GET", "v1\\.8/content/track/([^/]+)")?.takeIf { c.query["format"] == "2" }?.let { id ->
            if (!playable(id[0], c.user ?: devices[c.query["device_id"]]?.let { users[it] })) return Reply(403, error("premium recording"))
            return Reply(200, obj("url" to "$url/v1.8/content/track/${id[0]}?device_id=${c.query["device_id"]}"))
        }
        on("GET", "v1\\.8/content/track/([^/]+)")?.let { return stream(it[0], c) }
        on("GET", "v1\\.8/track/([^/]+)\\.m3u8")?.let {
            if (it[0] !in tracks) return notFound()
            val duration = tracks.getValue(it[0])["duration"].asInt
            return Reply(200, "#EXTM3U\n#EXT-X-TARGETDURATION:$duration\n#EXTINF:$duration,\n$url/v1.8/content/track/${it[0]}?" +
                c.query.entries.joinToString("&") { (k, v) -> "$k=$v" } + "\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
        }
        on("GET", "about/(composer|performer)/([^/]+)\\.v1")?.let { (role, id) ->
            // The albums and playlists that hold what a composer wrote or a performer played.
            val theirs = if (role == "composer") composedBy(id) else performedBy(id)
            return Reply(200, obj("result" to obj("recommendedAlbums" to arr(albums.values.filter { holds(it, theirs) }.map { list(it, "album") }),
                "featuredOn" to arr(playlists.values.filter { holds(it, theirs) }.map { list(it, "playlist") }))))
        }
        on("GET", "images/([^/]+)\\.png")?.let { return Reply(200, image, "image/png") }
        // The search screen's two calls, which it sends without a token.
        on("GET", "v1\\.8/lucene/search/popular")?.let { return Reply(200, obj("results" to arr(popular()))) }
        on("GET", "v1\\.8/lucene/search")?.let { return Reply(200, find(c.query["term"].orEmpty())) }

        on("GET", "ads/([^/]+)\\.wav")?.let { return ads[it[0]]?.let { ad -> Reply(200, wav(ad["duration"].asInt, 880.0), "audio/wav") } ?: notFound() }

        // Endpoints that need a logged-in user; an unknown token is answered as the API's invalid token error, a call without one
        // (the app makes some logged out, e.g. the user and its feature flags) with a 401 that the app does not take for a rejected token
        val user = c.user ?: return Reply(401, if (c.authorization == null) error("authentication required") else obj("statusCode" to 401, "message" to "authentication required"))
        val uid = user["id"].asString
        val account = accounts.getOrPut(uid) { Account() }
        // A play started on one device: the user's other devices (every id but the sender's) stop, as the event IEP-1 on the user's channel tells them.
        on("POST", "v2\\.0/events")?.let {
            val event = json(c.body)
            if (event["_type"]?.asString != "UserRequestPlayV1") return Reply(422, error("unknown event type"))
            val others = "(?!${Regex.escape(event["device_id"].asString)}$).*"
            channels.publish("u-${event["user_id"].asString}", "IEP-1", gson.toJson(obj("_type" to "StopPlaybackV1", "target_device_id_regex" to others)))
            return Reply(204)
        }
        on("POST", "v2\\.0/identify")?.let { user.add("segment_anonymous_id", json(c.body)["segment_anonymous_id"]); return Reply(204) }
        // Free plans hear the catalogue's ads; paid ones none.
        on("GET", "interruptions\\.v1")?.let {
            return Reply(200, obj("results" to arr(if (plan(user) != "free") emptyList() else ads.values.map { ad ->
                ad.deepCopy().apply { addProperty("audio_url", "$url/ads/${ad["id"].asString}.wav"); addProperty("image_url", "$url/images/${ad["id"].asString}.png") }
            })))
        }
        on("DELETE", "v2\\.1/oauth/([^/]+)")?.let { tokens.remove(it[0], uid); return Reply(200, JsonObject()) }
        on("GET", "v2\\.1/user")?.let { return Reply(200, userJson(user)) }
        on("DELETE", "v2\\.1/user")?.let {
            users.remove(uid); accounts.remove(uid); tokens.values.removeAll { it == uid }
            personalPlaylists.values.removeAll { it["user_id"].asString == uid }
            return Reply(200, JsonObject())
        }
        on("PATCH", "v2\\.1/user")?.let {
            user.addProperty("firstname", fields(c.body)["firstname"] ?: return Reply(422, error("firstname missing")))
            return Reply(200, userJson(user))
        }
        on("PUT", "v2\\.1/user/preferences")?.let { user.add("preferences", json(c.body)); return Reply(200, userJson(user)) }
        on("POST", "v2\\.1/user/password")?.let {
            val f = fields(c.body)
            user.addProperty("password", f["new_password"] ?: return Reply(422, error("new_password missing")))
            return Reply(200, obj("email" to user["email"], "username" to user["email"], "plan" to plan(user), "previousPlan" to plan(user)))
        }
        on("DELETE", "social-login\\.v3/(google|facebook)")?.let { user.getAsJsonObject("social")?.remove(it[0]); return Reply(200, JsonObject()) }
        on("GET", "features\\.v1")?.let { return Reply(200, data.getAsJsonObject("features")[if (plan(user) == "free") "free" else "premium"]) }
        on("GET", "v2\\.0/me/favorites/ids")?.let {
            return Reply(200, obj("result" to obj(*listOf("track", "recording", "playlist", "album")
                .map { "${it}Ids" to gson.toJsonTree(account.favourites.getValue("${it}s")) }.toTypedArray())))
        }
        on("GET", "v2\\.0/me/favorites/([a-z-]+)")?.let { kind ->
            val ids = account.favourites[kind[0]] ?: return notFound()
            return page(ids.reversed().map { id -> entity(kind[0], id) ?: JsonNull.INSTANCE }, c)
        }
        on("POST", "v2\\.0/me/favorites/(tracks|playlists|recordings|albums|livestream-events)")?.let { kind ->
            val ids = ids(JsonParser.parseString(c.body))
            if (ids.any { entity(kind[0], it) == null }) return notFound()
            account.favourites.getValue(kind[0]).addAll(ids)
            return Reply(200, JsonObject())
        }
        on("DELETE", "v2\\.0/me/favorites/(tracks|playlists|recordings|albums|livestream-events)")?.let { kind ->
            account.favourites.getValue(kind[0]).removeAll(ids(JsonParser.parseString(c.body)).toSet())
            return Reply(200, JsonObject())
        }
        on("GET", "v2\\.0/me/mix/([^/]+)")?.let { id ->
            // A mix is the user's own take on a composer: their favourite tracks by them first.
            val ids = tracks.keys.filter { composerOf(it) == id[0] }.sortedBy { it !in account.favourites.getValue("tracks") }
            if (ids.isEmpty()) return notFound()
            return Reply(200, obj("result" to obj("id" to id[0], "slug" to id[0], "title" to composers.getValue(id[0])["name"],
                "imageUrl" to "$url/images/${id[0]}.png", "trackIds" to gson.toJsonTree(ids), "tracks" to arr(ids.map(::track)))))
        }
        on("GET", "v2\\.2/metadata/artists/([^/]+)")?.let { id -> return profile(id[0])?.let { Reply(200, obj("result" to it)) } ?: notFound() }
        on("GET", "v2\\.0/metadata/albums/filter")?.let {
            val theirs = c.query["artist"].orEmpty().let { composedBy(it) + performedBy(it) }
            return page(albums.values.filter { holds(it, theirs) }.map { list(it, "album") }, c)
        }
        on("GET", "v2\\.0/metadata/works/filter")?.let { return page(works.keys.filter { works.getValue(it)["composer"].asString == c.query["composer"] }.map(::work), c) }
        on("GET", "v2\\.0/metadata/recordings/filter")?.let {
            // The recordings of a work, or of a composer or performer (artist), an epoch, a genre or an instrument.
            val (kind, id) = listOf("work", "artist", "epoch", "genre", "instrument").firstNotNullOfOrNull { k -> c.query[k]?.let { k to it } } ?: return notFound()
            val found = when (kind) {
                "work" -> recordings.keys.filter { recordings.getValue(it)["work"].asString == id }
                "artist" -> (radio("composer", id) + radio("artist", id)).map { tracks.getValue(it)["recording"].asString }.distinct()
                else -> radio(kind, id).map { tracks.getValue(it)["recording"].asString }.distinct()
            }
            return page(found.map { recording(it, true) }, c)
        }
        on("GET", "v2\\.0/metadata/recordings/([^/]+)")?.let { return if (it[0] in recordings) Reply(200, obj("result" to recording(it[0], true))) else notFound() }
        on("GET", "recommendations/freemium/favorite-(tracks|recordings)/tracks\\.v1")?.let { kind ->
            val liked = account.favourites.getValue(kind[0]).flatMap { id ->
                if (kind[0] == "tracks") listOf(id) else tracks.values.filter { it["recording"].asString == id }.map { it["id"].asString }
            }
            return page(alike(liked).map(::track), c)
        }
        on("GET", "composer-radio/tracks\\.v1")?.let { return page(radio("composer", c.query["composer_id"].orEmpty()).map(::track), c) }
        on("GET", "recently-played/items\\.v1")?.let {
            val recent = account.played.reversed().map { tracks.getValue(it)["recording"].asString }.distinct()
            return page(recent.take(c.query["limit"]?.toInt() ?: recent.size).map(::recentlyPlayed), c)
        }
        on("GET", "search\\.v1")?.let { return Reply(200, search(c.query["q"].orEmpty().lowercase())) }
        on("POST", "v2\\.0/streams/bulk")?.let {
            val ids = ids(json(c.body)["ids"])
            return Reply(200, obj("results" to arr(ids.map { id ->
                obj("id" to id, "url" to if (playable(id, user)) "$url/v1.8/content/track/$id?quality=${c.query["quality"]}&device_id=${c.query["device_id"]}&xx=${streamKey(id)}" else null)
            })))
        }
        on("POST", "subscription/discount\\.v3")?.let {
            val code = json(c.body)["discount_code"]?.asString
            val voucher = data.getAsJsonArray("vouchers").map { it.asJsonObject }.firstOrNull { it["code"].asString == code }
                ?: return Reply(404, obj("answer" to "Unknown voucher code"))
            return Reply(200, obj("answer" to voucher["answer"]))
        }
        on("POST", "v2\\.0/android-subscription/receipt")?.let { return Reply(402, error("receipt not valid: unpaid")) }
        on("GET", "personal-playlists\\.v2|v1\\.0/personal-playlists")?.let {
            val own = personalPlaylists.values.filter { it["user_id"].asString == uid }.take(c.query["limit"]?.toInt() ?: Int.MAX_VALUE)
            return Reply(200, obj("results" to arr(own)))
        }
        on("POST", "v1\\.0/personal-playlists")?.let {
            val id = UUID.randomUUID().toString()
            val playlist = obj("id" to id, "image_url" to "$url/images/$id.png", "title" to null,
                "created_at" to System.currentTimeMillis(), "user_id" to uid, "track_ids" to JsonArray())
            if (!edit(playlist, json(c.body))) return notFound()
            personalPlaylists[id] = playlist
            return Reply(200, obj("result" to personalPlaylist(playlist)))
        }
        on("PUT", "v1\\.0/personal-playlists/([^/]+)")?.let { id ->
            val playlist = personalPlaylists[id[0]]?.takeIf { it["user_id"].asString == uid } ?: return notFound()
            if (!edit(playlist, json(c.body))) return notFound()
            return Reply(200, obj("result" to personalPlaylist(playlist)))
        }
        on("DELETE", "v1\\.0/personal-playlists/([^/]+)")?.let { id ->
            if (personalPlaylists[id[0]]?.get("user_id")?.asString != uid) return notFound()
            personalPlaylists.remove(id[0])
            return Reply(204)
        }
        // The speaker's cloud queue: the app posts its tracks, the speaker reads a window of its items (the Cloud Queue API's itemWindow).
        on("POST", "v2/syladex/cloud_queue")?.let {
            val id = UUID.randomUUID().toString()
            cloudQueues[id] = json(c.body).getAsJsonArray("tracks") ?: return Reply(422, error("tracks missing"))
            return Reply(200, obj("id" to id))
        }
        on("GET", "v2/syladex/cloud_queue/([^/]+)/v2\\.0/itemWindow")?.let { id ->
            val items = cloudQueues[id[0]]?.map { it.asJsonObject }?.filterNot { it["deleted"]?.asBoolean ?: false } ?: return notFound()
            return Reply(200, obj("includesBeginningOfQueue" to true, "includesEndOfQueue" to true, "queueVersion" to id[0],
                "items" to arr(items.map { obj("id" to it["id"], "track" to it["track"]) })))
        }
        return notFound()
    }

    // Accounts

    private fun login(f: Map<String, String>): Reply {
        val uid = when (f["grant_type"]) {
            "password" -> users.values.firstOrNull { it["email"].asString.equals(f["username"], true) && it["password"].asString == f["password"] }?.get("id")?.asString
            "refresh_token" -> refreshTokens[f["refresh_token"]]?.takeIf { it in users }
            else -> return Reply(400, error("unsupported grant_type"))
        } ?: return Reply(401, obj("statusCode" to 401, "message" to "Invalid login credentials"))
        return Reply(200, session(uid, false))
    }

    private fun session(uid: String, created: Boolean): JsonObject {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[token] = uid
        refreshTokens[refresh] = uid
        return obj("access_token" to token, "token_type" to "Bearer", "refresh_token" to refresh,
            "user" to userJson(users.getValue(uid)), "user_created" to created)
    }

    private fun createAccount(payload: JsonObject): Reply {
        val u = payload.getAsJsonObject("user")
        val email = u["email"]?.asString ?: return Reply(422, error("email missing"))
        if (u["password"]?.asString.isNullOrEmpty()) return Reply(422, error("password missing"))
        if (users.values.any { it["email"].asString.equals(email, true) }) return Reply(409, obj("attributes" to obj("errors" to gson.toJsonTree(listOf("account.user.email.already_exists")))))
        val id = "u" + UUID.randomUUID()
        users[id] = obj("id" to id, "email" to email, "password" to u["password"], "firstname" to u["firstname"], "plan" to "free")
        return Reply(201, session(id, true))
    }

    private fun requestReset(payload: JsonObject): Reply {
        val user = users.values.firstOrNull { it["email"].asString.equals(payload["email"]?.asString, true) }
            ?: return Reply(404, error("no account with this email"))
        resetTokens[UUID.randomUUID().toString()] = user["id"].asString
        return Reply(204)
    }

    private fun setPassword(payload: JsonObject): Reply {
        val uid = resetTokens.remove(payload["token"]?.asString) ?: return Reply(410, error("unknown or used token"))
        users.getValue(uid).add("password", payload["new_password"] ?: return Reply(422, error("new_password missing")))
        val s = session(uid, false)
        return Reply(200, obj("user" to s["user"], "access_token" to s["access_token"]))
    }

    // Google and Facebook can't be asked here: a sign-in passes when its token is the one the catalogue links.
    private fun socialLogin(provider: String, payload: JsonObject): Reply {
        val token = payload["access_token"]?.asString
        val user = users.values.firstOrNull { it.getAsJsonObject("social")?.get(provider)?.asString == token }
            ?: return Reply(401, error("no account is linked to this $provider sign-in"))
        return Reply(200, session(user["id"].asString, false))
    }

    private fun plan(user: JsonObject) = user["plan"]?.asString ?: "free"

    private fun userJson(u: JsonObject) = obj(
        "old_id" to u["id"], "id" to u["id"], "firstname" to u["firstname"], "userName" to u["email"], "email" to u["email"],
        "had_trial" to false, "plan" to plan(u).replaceFirstChar { it.uppercase() }, "tier" to u["tier"], "last_ip_country" to "DE",
        "plan_subscription_type" to u.getAsJsonObject("subscription")?.get("type"), "plan_product_id" to u.getAsJsonObject("subscription")?.get("product"),
        "plan_display_name" to u.getAsJsonObject("subscription")?.get("display_name"), "plan_begins_at" to u.getAsJsonObject("subscription")?.get("begins_at"),
        "plan_renews_at" to u.getAsJsonObject("subscription")?.get("renews_at"), "plan_canceled_at" to u.getAsJsonObject("subscription")?.get("canceled_at"),
        "id_signature" to Integer.toHexString(u["id"].asString.hashCode()),
        "preferences" to (u["preferences"] ?: obj("locale" to "en", "android_audio_quality" to 50)),
        "login_methods" to gson.toJsonTree(listOf("email") + (u.getAsJsonObject("social")?.keySet() ?: emptySet())),
    )

    private fun config(c: Call): JsonObject {
        val uid = c.user?.get("id")?.asString ?: c.query["user_id"] ?: "anonymous"
        val configurations = data.getAsJsonObject("config")
        return obj("user_id" to uid, "user_id_signature" to Integer.toHexString(uid.hashCode()), "configurations" to configurations,
            "abtest_variant_keys" to gson.toJsonTree(listOfNotNull(c.query["config_id"])))
    }

    // Catalogue

    private fun entity(kind: String, id: String): JsonElement? = when (kind) {
        "tracks" -> id.takeIf { it in tracks }?.let(::track)
        "recordings" -> id.takeIf { it in recordings }?.let { recording(it, true) }
        "albums" -> albums[id]?.let { list(it, "album") }
        "playlists" -> playlists[id]?.let { list(it, "playlist") }
        "artists" -> artists[id]
        "livestream-events" -> events[id]
        else -> null
    }

    /** A composer's or performer's profile: their functions and what they recorded, composed or are on. */
    private fun profile(id: String): JsonObject? {
        val person = composers[id] ?: artists[id] ?: return null
        val composed = composedBy(id)
        val performed = performedBy(id)
        return obj("id" to id, "name" to person["name"], "functions" to gson.toJsonTree(listOf(function(id))), "imageUrl" to "$url/images/$id.png",
            "numRecordingsAsComposer" to composed.size, "numRecordingsAsPerformer" to performed.size,
            "numAlbumsAsParticipant" to albums.values.count { holds(it, composed + performed) })
    }

    /** What a person is listed as: composer, the instrument a performer plays, or ensemble. */
    private fun function(id: String) = if (id in composers) "composer"
        else artists.getValue(id).getAsJsonObject("instrument")?.get("name")?.asString?.lowercase() ?: "ensemble"

    private fun composedBy(id: String) = recordings.keys.filter { works.getValue(recordings.getValue(it)["work"].asString)["composer"].asString == id }
    private fun performedBy(id: String) = recordings.keys.filter { id in ids(recordings.getValue(it)["artists"]) }

    private fun holds(list: JsonObject, recordingIds: List<String>) = ids(list["trackIds"]).any { tracks.getValue(it)["recording"].asString in recordingIds }
    private fun composerOf(trackId: String) = works.getValue(recordings.getValue(tracks.getValue(trackId)["recording"].asString)["work"].asString)["composer"].asString

    private fun work(id: String): JsonObject {
        val w = works.getValue(id)
        val composer = composers.getValue(w["composer"].asString)
        val pieces = tracks.values.filter { works.getValue(recordings.getValue(it["recording"].asString)["work"].asString) == w }
            .map { obj("id" to "p-${it["id"].asString}", "title" to it["title"]) }
        return obj("id" to id, "title" to w["title"], "genre" to w["genre"], "composer" to obj("id" to composer["id"], "name" to composer["name"]),
            "workparts" to arr(listOf(obj("id" to "wp-$id", "title" to null, "pieces" to arr(pieces)))))
    }

    private fun recording(id: String, withTracks: Boolean): JsonObject {
        val r = recordings.getValue(id)
        val performers = ids(r["artists"]).map { artists.getValue(it) }
        return obj("id" to id, "summary" to r["summary"], "compoundTitle" to works.getValue(r["work"].asString)["title"],
            "work" to work(r["work"].asString), "isPremium" to r["premium"],
            "soloists" to arr(performers.filter { it.has("instrument") }.map(::soloist)), "ensembles" to arr(performers.filter { !it.has("instrument") }),
            "albums" to gson.toJsonTree(albums.values.filter { a -> ids(a["trackIds"]).any { tracks.getValue(it)["recording"].asString == id } }.map { it["id"].asString }),
            "tracks" to if (withTracks) arr(tracks.values.filter { it["recording"].asString == id }.map { track(it["id"].asString) }) else null)
    }

    /** A performer with an instrument as a recording names its soloists: the person, and the instrument by its title. */
    private fun soloist(a: JsonObject) = obj("person" to obj("id" to a["id"], "name" to a["name"]),
        "instrument" to a.getAsJsonObject("instrument").let { obj("id" to it["id"], "title" to it["name"]) })

    private fun track(id: String): JsonObject {
        val t = tracks.getValue(id)
        val workId = recordings.getValue(t["recording"].asString)["work"].asString
        // The piece names its workpart and work, which the app stores before the track.
        val workpart = obj("id" to "wp-$workId", "title" to null, "isOverture" to false, "pieces" to JsonArray(),
            "work" to work(workId).apply { add("workparts", JsonArray()) })
        return obj("id" to id, "duration" to t["duration"], "recording" to recording(t["recording"].asString, false),
            "piece" to obj("id" to "p-$id", "title" to t["title"], "workpart" to workpart))
    }

    private fun list(l: JsonObject, kind: String): JsonObject {
        val trackIds = ids(l["trackIds"])
        return obj("id" to l["id"], "slug" to (l["slug"] ?: l["id"]), "kind" to kind, "title" to l["title"], "description" to l["description"],
            "imageUrl" to "$url/images/${l["id"].asString}.png", "participants" to JsonArray(), "trackIds" to gson.toJsonTree(trackIds),
            "tracks" to arr(trackIds.map(::track)))
    }

    private fun tracksBulk(body: JsonObject): Reply {
        val lists = ids(body["albumIds"]).map { albums[it] } + ids(body["playlistIds"]).map { playlists[it] }
        if (lists.any { it == null }) return notFound()
        return Reply(200, result(lists.flatMap { ids(it!!["trackIds"]) }.map(::track)))
    }

    private fun albumsBulk(body: JsonElement): Reply {
        val ids = ids(if (body.isJsonObject) body.asJsonObject.let { it["albumIds"] ?: it["ids"] } else body)
        return Reply(200, result(ids.mapNotNull { albums[it] }.map {
            obj("id" to it["id"], "title" to it["title"], "imageUrl" to "$url/images/${it["id"].asString}.png", "participants" to JsonArray())
        }))
    }

    /** Tracks that share a tag with the given one: a composer, an epoch, a genre, a performer or an instrument. */
    private fun radio(kind: String, id: String) = tracks.keys.filter { trackId ->
        val r = recordings.getValue(tracks.getValue(trackId)["recording"].asString)
        val w = works.getValue(r["work"].asString)
        val performers = ids(r["artists"])
        when (kind) {
            "composer" -> w["composer"].asString == id
            "epoch" -> composers.getValue(w["composer"].asString)["epoch"].asString == id
            "genre" -> w["genre"].asString == id
            "artist" -> id in performers
            else -> performers.any { artists.getValue(it).getAsJsonObject("instrument")?.get("id")?.asString == id }
        }
    }

    /** Other tracks by the composers of the given ones. */
    private fun alike(trackIds: List<String>): List<String> {
        val composerIds = trackIds.map(::composerOf).toSet()
        return tracks.keys.filter { it !in trackIds && composerOf(it) in composerIds }
    }

    private fun recentlyPlayed(recordingId: String): JsonObject {
        val w = work(recordings.getValue(recordingId)["work"].asString)
        val composer = w.getAsJsonObject("composer")
        return obj("title" to w["title"], "subtitle" to composer["name"], "imageUrl" to "$url/images/$recordingId.png",
            "content" to obj("type" to "recording", "id" to recordingId, "slug" to recordingId,
                "authors" to arr(listOf(obj("key" to "composer", "authorType" to "composer", "persons" to arr(listOf(composer)))))))
    }

    private fun search(q: String): JsonObject {
        fun hit(name: JsonElement?) = q.isNotEmpty() && name?.asString?.lowercase()?.contains(q) == true
        fun short(l: JsonObject, kind: String) = obj("id" to l["id"], "kind" to kind, "title" to l["title"], "imageUrl" to "$url/images/${l["id"].asString}.png")
        val foundWorks = works.values.filter { hit(it["title"]) || hit(composers.getValue(it["composer"].asString)["name"]) }.map { w ->
            obj("id" to w["id"], "kind" to "work", "title" to w["title"], "defaultRecordingId" to recordings.values.first { it["work"] == w["id"] }["id"])
        }
        val foundAlbums = albums.values.filter { hit(it["title"]) }.map { short(it, "album") }
        val foundPlaylists = playlists.values.filter { hit(it["title"]) }.map { short(it, "playlist") }
        val foundArtists = artists.values.filter { hit(it["name"]) }.map { obj("id" to it["id"], "name" to it["name"]) }
        return obj("artists" to obj("ensembles" to arr(foundArtists)), "albums" to arr(foundAlbums), "playlists" to arr(foundPlaylists),
            "music" to obj("works" to arr(foundWorks)), "top_hits" to arr((foundWorks + foundAlbums + foundPlaylists).take(3)))
    }

    // The search screen's results; each names its kind, by which the app reads a list of mixed kinds.

    /** A composer or performer as a search result: a person, or an ensemble when the performer plays no instrument. */
    private fun found(id: String): JsonObject {
        val name = (composers[id] ?: artists.getValue(id))["name"].asString
        val function = function(id)
        return obj("kind" to if (function == "ensemble") "ensemble" else "person", "id" to id, "name" to name,
            "forename" to name.substringBeforeLast(' ', ""), "surname" to name.substringAfterLast(' '), "functions" to gson.toJsonTree(listOf(function)))
    }

    private fun foundWork(id: String) = works.getValue(id).let { w ->
        obj("kind" to "work", "id" to id, "title" to obj("title" to w["title"]), "composers" to arr(listOf(found(w["composer"].asString))))
    }

    private fun foundRecording(r: JsonObject) = obj("kind" to "recording", "id" to r["id"], "work" to foundWork(r["work"].asString),
        "interpreterSummary" to ids(r["artists"]).joinToString { artists.getValue(it)["name"].asString })

    private fun foundList(l: JsonObject, kind: String) = obj("kind" to kind, "id" to l["id"], "title" to l["title"],
        "imageUrl" to "$url/images/${l["id"].asString}.png").apply { if (kind == "album") add("participants", JsonArray()) }

    /** The search: the term, case and accents aside, in each kind's names and titles, each kind in its own list. */
    private fun find(term: String): JsonObject {
        val q = plain(term)
        fun hit(vararg texts: JsonElement?) = q.isNotBlank() && texts.any { it != null && plain(it.asString).contains(q) }
        val (persons, ensembles) = (composers.values + artists.values).filter { hit(it["name"]) }.map { found(it["id"].asString) }
            .partition { it["kind"].asString == "person" }
        val foundWorks = works.values.filter { hit(it["title"], composers.getValue(it["composer"].asString)["name"]) }.map { foundWork(it["id"].asString) }
        val foundRecordings = recordings.values.filter { r ->
            val w = works.getValue(r["work"].asString)
            hit(w["title"], composers.getValue(w["composer"].asString)["name"], r["summary"], *ids(r["artists"]).map { artists.getValue(it)["name"] }.toTypedArray())
        }.map(::foundRecording)
        val pieces = tracks.values.filter { hit(it["title"]) }.map { t ->
            val work = foundWork(recordings.getValue(t["recording"].asString)["work"].asString)
            obj("kind" to "piece", "title" to obj("title" to t["title"]),
                "workpart" to obj("id" to "wp-${work["id"].asString}", "title" to work.getAsJsonObject("title")["title"], "work" to work))
        }
        val foundAlbums = albums.values.filter { hit(it["title"]) }.map { foundList(it, "album") }
        val foundPlaylists = playlists.values.filter { hit(it["title"]) }.map { foundList(it, "playlist") }
        return obj("artists" to obj("persons" to arr(persons), "ensembles" to arr(ensembles)),
            "music" to obj("recordings" to arr(foundRecordings), "works" to arr(foundWorks), "pieces" to arr(pieces)),
            "albums" to arr(foundAlbums), "playlists" to arr(foundPlaylists),
            "top_hits" to arr((persons + ensembles + foundWorks + foundRecordings + foundAlbums + foundPlaylists).take(3)))
    }

    /** Popular searches: the composers, performers and works whose recordings the catalogue's albums and playlists hold most often. */
    private fun popular(): List<JsonObject> {
        val held = (albums.values + playlists.values).flatMap { ids(it["trackIds"]) }.map { tracks.getValue(it)["recording"].asString }
        val theirs = composers.keys.map { found(it) to composedBy(it) } + artists.keys.map { found(it) to performedBy(it) } +
            works.keys.map { w -> foundWork(w) to recordings.keys.filter { recordings.getValue(it)["work"].asString == w } }
        return theirs.sortedByDescending { (_, recordingIds) -> held.count { it in recordingIds } }.take(5).map { it.first }
    }

    /** Lower case without accents, so that "dvorak" finds "Dvořák". */
    private fun plain(s: String) = java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()

    // Streams: a free user plays the free recordings; a play is kept for the user the stream's device belongs to.

    private fun playable(trackId: String, user: JsonObject?): Boolean {
        val t = tracks[trackId] ?: return false
        return !recordings.getValue(t["recording"].asString)["premium"].asBoolean || (user != null && plan(user) != "free")
    }

    private fun stream(trackId: String, c: Call): Reply {
        val user = c.user ?: devices[c.query["device_id"]]?.let { users[it] }
        if (trackId !in tracks) return notFound()
        if (!playable(trackId, user)) return Reply(403, error("premium recording"))
        user?.let { accounts.getOrPut(it["id"].asString) { Account() }.played.add(trackId) }
        val audio = wav(tracks.getValue(trackId)["duration"].asInt, 220.0 + 110 * (trackId.hashCode() and 7))
        return Reply(200, c.query["xx"]?.let { encrypt(audio, it) } ?: audio, "audio/wav")
    }

    /** A stream's key and IV ("key-iv", the IV 16 characters), which its URL carries as the parameter xx. */
    private fun streamKey(trackId: String) = "k${UUID.randomUUID().toString().replace("-", "")}-" + "iv$trackId".padEnd(16, '0').take(16)

    /**
     * The stream encrypted as the app decrypts it: AES/CTR, the key the first 16 hex digits of the SHA-256 of the
     * URL's key and the app's media secret, the counter the IV.
     */
    private fun encrypt(audio: ByteArray, keyAndIv: String): ByteArray {
        val (key, iv) = keyAndIv.split('-')
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest((key + MEDIA_SECRET).toByteArray()).joinToString("") { "%02x".format(it) }
        val cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(hash.take(16).toByteArray(), "AES"), javax.crypto.spec.IvParameterSpec(iv.toByteArray()))
        return cipher.doFinal(audio)
    }

    private fun personalPlaylist(p: JsonObject) = obj("id" to p["id"], "image_url" to p["image_url"], "title" to p["title"],
        "created_at" to p["created_at"], "user_id" to p["user_id"], "tracks" to arr(ids(p["track_ids"]).map(::track)))

    private fun edit(playlist: JsonObject, body: JsonObject): Boolean {
        val trackIds = body.getAsJsonArray("tracks")?.map { it.asJsonObject["id"].asString }.orEmpty()
        if (trackIds.any { it !in tracks }) return false
        playlist.add("title", body["title"])
        playlist.add("track_ids", gson.toJsonTree(trackIds))
        return true
    }

    // Helpers

    private fun page(items: List<JsonElement>, c: Call): Reply {
        val from = c.query["cursor"]?.toIntOrNull() ?: 0
        val limit = c.query["limit"]?.toIntOrNull() ?: items.size
        val slice = items.drop(from).take(limit)
        val next = (from + slice.size).takeIf { it < items.size }?.toString()
        return Reply(200, obj("meta" to obj("count" to slice.size, "total" to items.size,
            "cursor" to obj("next" to next, "prev" to from.takeIf { it > 0 }?.let { maxOf(0, it - limit).toString() })), "results" to arr(slice)))
    }

    private fun result(items: List<JsonElement>) = obj("meta" to obj("count" to items.size, "total" to items.size, "cursor" to null), "results" to arr(items))
    private fun notFound() = Reply(404, error("not found"))
    /** Whether a version (as 3.22.0) is below the minimum; without either nothing is older. */
    private fun older(version: String?, minimum: String?): Boolean {
        val (v, m) = listOf(version ?: return false, minimum ?: return false).map { s -> s.split('.').map { it.toIntOrNull() ?: 0 } }
        return ((0 until maxOf(v.size, m.size)).map { v.getOrElse(it) { 0 } - m.getOrElse(it) { 0 } }.firstOrNull { it != 0 } ?: 0) < 0
    }
    private fun error(message: String) = obj("error" to message)
    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    private fun json(body: String) = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    private fun ids(e: JsonElement?): List<String> = if (e == null || e.isJsonNull) emptyList() else e.asJsonArray.map { it.asString }
    private fun arr(items: List<JsonElement>) = JsonArray().apply { items.forEach(::add) }

    /** A form body (a=b&c=d) or a JSON object, as strings. */
    private fun fields(body: String): Map<String, String> =
        if (body.trimStart().startsWith("{")) json(body).entrySet().associate { it.key to it.value.asString }
        else body.split('&').filter { it.isNotEmpty() }.associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    /** A mono 8 kHz 16-bit PCM WAV file: [seconds] of a sine tone at [hz]. */
    private fun wav(seconds: Int, hz: Double): ByteArray {
        val rate = 8000
        val samples = rate * seconds
        val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(rate).putInt(rate * 2).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) b.putShort((sin(2 * PI * hz * i / rate) * 8000).toInt().toShort())
        return b.array()
    }
}
