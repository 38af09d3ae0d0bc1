package usecase

import app.user.UserRepository
import com.fenrenex.models.domain.FenrenexUser

/** Keeps a user the backend returned as the signed-in user on the device. */
class PersistUserUseCase(private val userRepository: UserRepository) {

    fun persist(user: FenrenexUser) = userRepository.updateUser(user)
}
