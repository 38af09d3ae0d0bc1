package app.user

import com.fenrenex.models.domain.FenrenexUser
import kotlinx.coroutines.flow.StateFlow

/** Keeps the signed-in user on the device. */
interface UserStore {
    val userFlow: StateFlow<FenrenexUser?>

    fun saveUser(user: FenrenexUser)

    fun loadUser(): FenrenexUser?

    fun clearUser()
}
