/*
 * Exposes renaming as a cold flow of operation states: a progress emission, then either one
 * success carrying the new nickname or one failure.
 */
package app.user2

import app.user.UserRepository
import com.fenrenex.core.Operation
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import kotlinx.coroutines.flow.flow
import nickname.NicknameChangeError
import usecase.PersistUserUseCase

class UserRenamer(private val repository: UserRepository, private val persistUserUseCase: PersistUserUseCase) {

    fun renameUser(newName: String) = flow<Operation<NicknameChangeError, String, Unit>> {
        emitProgress()
        // Any exception from the rename call becomes a failure, and a response with no body or no
        // nickname also fails; only a complete user is persisted before success is emitted.
        runCatching { repository.rename(newName) }
            .onSuccess { response ->
                val user = response.body()
                val nickname = user?.nickname
                if (user != null && nickname != null) {
                    persistUserUseCase.persist(user)
                    emitSuccess(nickname)
                } else {
                    emitFailure(NicknameChangeError())
                }
            }
            .onFailure { emitFailure(NicknameChangeError()) }
    }
}
