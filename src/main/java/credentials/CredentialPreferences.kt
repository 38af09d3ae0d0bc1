/*
 * Persists three encrypted credentials in a private SharedPreferences file named "credentials",
 * each under its own key as a JSON-encoded EncryptedCredential. A read goes getString, then JSON
 * decode or the legacy parse, then CredentialMapper to EncryptedBytes. A write runs the same steps
 * in reverse and commits synchronously. Writing null stores a null string, which removes the key.
 */
package credentials

import android.content.Context
import android.content.SharedPreferences
import com.fenrenex.core.defaultJson
import com.fenrenex.secure.EncryptedCredential
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONObject

class CredentialPreferences(private val context: Context, private val mapper: CredentialMapper) {

    /**
     * Opened on the first property access, not at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
    }

    var accessToken: EncryptedBytes?
        get() = preferences.readCredential(ACCESS_TOKEN_KEY)
        set(value) = preferences.writeCredential(ACCESS_TOKEN_KEY, value)
    var email: EncryptedBytes?
        get() = preferences.readCredential(ACCOUNT_EMAIL_KEY)
        set(value) = preferences.writeCredential(ACCOUNT_EMAIL_KEY, value)
    var googleAccountDetailsJson: EncryptedBytes?
        get() = preferences.readCredential(GOOGLE_ACCOUNT_DETAILS_JSON)
        set(value) = preferences.writeCredential(GOOGLE_ACCOUNT_DETAILS_JSON, value)

    private fun SharedPreferences.readCredential(key: String): EncryptedBytes? {
        // An absent key gives null without any parsing.
        val encryptedJson = getString(key, null) ?: return null
        val encrypted = try {
            // If this decode throws, the string is treated as the older format. An exception from
            // that parse leaves this method.
            defaultJson.decodeFromString<EncryptedCredential?>(encryptedJson)
        } catch (e: Exception) {
            // old format
            parseLegacyCredential(encryptedJson)
        }
        return encrypted?.let(mapper::toEncryptedBytes)
    }

    private fun SharedPreferences.writeCredential(key: String, raw: EncryptedBytes?) {
        val editor = preferences.edit()
        val encrypted = raw?.let(mapper::toCredential)

        editor.putString(key, encrypted?.let { defaultJson.encodeToString(it) })
        // commit blocks until the value is written; its boolean result is not checked.
        editor.commit()
    }

    /**
     * The older format is a JSON object whose first two keys hold the two Base64 values in no
     * fixed order. A string that is not a JSON object makes JSONObject throw.
     */
    private fun parseLegacyCredential(string: String): EncryptedCredential? {
        val json = JSONObject(string)
        var iv: String? = null
        var data: String? = null

        // Takes the values of the first two keys in iteration order and stops at the third. With
        // fewer than two keys one value stays null and the result is null.
        for ((index, e) in json.keys().withIndex()) {
            when (index) {
                0 -> iv = json.optString(e)
                1 -> data = json.optString(e)
                else -> break
            }
        }
        // the shorter of the two values is the iv
        return if (iv != null && data != null) {
            // Example: if the first value has 24 chars and the second 16, they are swapped so iv
            // gets the 16-char one. When both lengths are equal, key order is kept.
            if (iv.length > data.length) {
                val data1 = data
                data = iv
                iv = data1
            }
            EncryptedCredential(iv, data)
        } else {
            null
        }
    }

    @Suppress("CompanionObjectInExtension")
    private companion object CredentialPreferencesDefaults {
        private const val ACCOUNT_EMAIL_KEY = "email"
        private const val ACCESS_TOKEN_KEY = "access_token"
        private const val GOOGLE_ACCOUNT_DETAILS_JSON = "google_account_details_json"
    }
}
