package user

import app.user.UserStore
import javax.inject.Inject

/** Forgets the signed-in user kept on the device, so observers see nobody signed in. */
class ClearUserUseCase @Inject constructor(private val userStore: UserStore) {
    fun execute() = userStore.clearUser()
}
