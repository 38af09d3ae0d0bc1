/*
 * Chooses the subscribe mode for the current user: initial subscribe for Free users, upgrade for
 * subscribed users with an allowed upgrade, and forbidden otherwise.
 */
package app.purchase

import app.permissions.UpgradePermissionsResolver
import app.user.UserRepository
import com.fenrenex.models.domain.UserState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.asFlow

class UpgradeStatusProvider(
    private val userRepository: UserRepository,
    private val getUpgradePermissionsForUserUseCase: UpgradePermissionsResolver,
) {
    suspend fun getUpgradeStatus(): SubscribeMode {
        // Suspends until the user stream emits once and uses only that first value. first() throws
        // NoSuchElementException if the stream completes without emitting.
        val user = userRepository.observeUser().asFlow().first()
        return if (user.state is UserState.Free) {
            SubscribeMode.INITIAL_SUBSCRIBE
        } else {
            val isSubscribedUser = user.state is UserState.Subscribed
            // Permissions are looked up for every non-Free user, even one who then gets FORBIDDEN
            // for not being Subscribed.
            val permissions = getUpgradePermissionsForUserUseCase.permissionsFor(user)
            // A TrialOptIn user gets FORBIDDEN whatever the permissions say.
            if (isSubscribedUser && permissions.isAnyUpgradeAllowed) {
                SubscribeMode.UPGRADE
            } else {
                SubscribeMode.FORBIDDEN
            }
        }
    }
}
