package session

import android.support.v4.media.session.MediaSessionCompat
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The playback service's media session token, set while the service runs, so the media-button
 * receiver can drive that session.
 */
@Singleton
class MediaSessionTokenRepository @Inject constructor() {

    @Volatile
    private var token: MediaSessionCompat.Token? = null

    fun getToken(): MediaSessionCompat.Token? = token

    fun setToken(token: MediaSessionCompat.Token) {
        this.token = token
    }

    fun clear() {
        token = null
    }
}
