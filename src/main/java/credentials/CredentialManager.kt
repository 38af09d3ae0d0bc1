/*
 * Keeps the access token, email and Google account details encrypted in CredentialPreferences,
 * decrypting them on read and encrypting them on write through EncryptionUtil. After the first
 * successful read or any set, the token and email stay in memory, so later reads skip both
 * preferences and decryption. Every public accessor is synchronized on the instance, and the token
 * StateFlow is created lazily under the same lock and seeded from getAccessToken. Encryption or
 * decryption failures are reported to AnalyticsTracker and become null, so reads give "" or null
 * instead of throwing.
 */
package credentials

import app.device.AnalyticsTracker
import com.fenrenex.core.defaultJson
import com.fenrenex.secure.model.GoogleAccountDetails
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class CredentialManager(
    private val encryptionUtil: EncryptionUtil,
    private val preferences: CredentialPreferences,
    private val analyticsTracker: AnalyticsTracker
) {

    private var cachedAccessToken: String? = null
    private var cachedEmail: String? = null
    private val accessTokenState by lazy(this) { MutableStateFlow(getAccessToken()) }

    /** The current access token ("" when none); setAccessToken updates it. */
    val accessTokenStateFlow: StateFlow<String> get() = accessTokenState

    /**
     * The callable runs at each subscription rather than at creation, so each subscriber gets the
     * token current at that moment.
     */
    fun getAccessTokenObservable(): Observable<String> = Observable.fromCallable { getAccessToken() }

    @Synchronized
    fun getAccessToken(): String = loadAccessToken()

    @Synchronized
    fun setAccessToken(value: String?) {
        // Preferences are written before the cache and the flow change; a null value clears the
        // stored entry.
        storeAccessToken(value)
        cachedAccessToken = value
        // The flow holds "" for null, which matches what getAccessToken returns when nothing is
        // stored.
        accessTokenState.value = value ?: ""
    }

    /**
     * A cached email wins. Otherwise the stored bytes are decrypted and cached only on success, so
     * after a failed decrypt the call returns "" and the next call tries again.
     */
    @Synchronized
    fun getEmail(): String =
        cachedEmail ?: preferences.email
            ?.let { decryptCredential(it) }
            ?.also { cachedEmail = it } ?: ""

    @Synchronized
    fun setEmail(value: String?) {
        storeEmail(value)
        cachedEmail = value
    }

    @Synchronized
    fun getGoogleAccountDetails() = try {
        preferences.googleAccountDetailsJson
            ?.let(::decryptCredential)
            ?.let {
                defaultJson.decodeFromString<GoogleAccountDetails?>(it)
            }
    } catch (e: Exception) {
        analyticsTracker.trackError("Error trying to decode Google account details", e, null)
        null
    }

    @Synchronized
    fun setGoogleAccountDetails(details: GoogleAccountDetails) = storeGoogleAccountDetails(details)

    @Synchronized
    fun clearGoogleAccountDetails() = storeGoogleAccountDetails(null)

    /**
     * Only DecryptionException is caught here; any other exception reaches the caller.
     */
    private fun decryptCredential(raw: EncryptedBytes): String? = try {
        encryptionUtil.decrypt(raw)
    } catch (e: DecryptionException) {
        analyticsTracker.trackError("Error trying to decrypt credential", e, null)
        null
    }

    private fun encryptCredential(data: String): EncryptedBytes? = try {
        encryptionUtil.encrypt(data)
    } catch (e: EncryptionException) {
        analyticsTracker.trackError("Error trying to encrypt credential", e, null)
        null
    }

    /**
     * Same lookup as getEmail: the cache first, then stored bytes decrypted and cached only when
     * decryption succeeds, else "".
     */
    private fun loadAccessToken(): String = cachedAccessToken ?: preferences.accessToken
            ?.let { decryptCredential(it) }
            ?.also { cachedAccessToken = it } ?: ""

    private fun storeEmail(email: String?) {
        preferences.email = email?.let(::encryptCredential)
    }

    private fun storeAccessToken(token: String?) {
        preferences.accessToken = token?.let(::encryptCredential)
    }

    /**
     * Details are serialized to JSON and then encrypted; null, or a failed encryption, clears the
     * stored entry.
     */
    private fun storeGoogleAccountDetails(details: GoogleAccountDetails?) {
        preferences.googleAccountDetailsJson = details
            ?.let { defaultJson.encodeToString(it) }
            ?.let(::encryptCredential)
    }
}
