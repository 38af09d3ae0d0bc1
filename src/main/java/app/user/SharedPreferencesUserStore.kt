/*
 * Persists a single signed-in user as a JSON string in private SharedPreferences and mirrors it in
 * a StateFlow, so collectors see every save and clear. The flow is seeded from storage at
 * construction, and saveUser and clearUser write the preferences first and only then update the
 * flow value.
 */
package app.user

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.fenrenex.core.util.DateParseException
import com.fenrenex.models.domain.FenrenexUser
import resources.StringResources

/**
 * [UserStore] implementation based on [SharedPreferences]
 */
class SharedPreferencesUserStore(
        private val context: Context,
        gson: Gson)
    : UserStore {

    /**
     * A copy of the injected Gson that writes null fields, so the stored JSON keeps every user
     * field even when it is null.
     */
    private val gson: Gson = gson.newBuilder().serializeNulls().create()

    private val preferences: SharedPreferences = context.getSharedPreferences(context.getString(StringResources.preferencesName), Context.MODE_PRIVATE)

    /**
     * Must stay after preferences, because loadUser reads preferences during property
     * initialization.
     */
    private val mutableUserFlow = MutableStateFlow(loadUser())
    override val userFlow: StateFlow<FenrenexUser?> = mutableUserFlow

    override fun saveUser(user: FenrenexUser) {
        preferences.edit {
            putString(PREF_USER, gson.toJson(user))
            // The write time is stored beside the user and removed together with it in clearUser.
            putLong(PREF_USER_UPDATED_TIMESTAMP, System.currentTimeMillis())
        }
        mutableUserFlow.value = user
    }

    override fun clearUser() {
        preferences.edit {
            remove(PREF_USER)
            remove(PREF_USER_UPDATED_TIMESTAMP)
        }
        mutableUserFlow.value = null
    }

    override fun loadUser(): FenrenexUser? {
        return try {
            val userJson = preferences.getString(PREF_USER, null)
            userJson?.let { gson.fromJson(it, FenrenexUser::class.java) }
        } catch (e: DateParseException) {
            null
        }
    }

    companion object {
        private const val PREF_USER = "user"
        private const val PREF_USER_UPDATED_TIMESTAMP = "user_updated_timestamp"
    }
}
