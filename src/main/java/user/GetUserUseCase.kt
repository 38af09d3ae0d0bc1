package user

import app.user.UserRepository
import com.fenrenex.models.domain.FenrenexUser

/** The signed-in user, or null when nobody is signed in. */
class GetUserUseCase(private val userRepository: UserRepository) {
    fun getUser(): FenrenexUser? = userRepository.getCurrentUser()
}
