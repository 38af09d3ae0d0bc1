/*
 * Runs account deletion as a flow that first emits progress, then calls the repository. A 200
 * response becomes DeleteAccountSuccess, any other status becomes an ErrorMessage, and a thrown
 * exception becomes GeneralError.
 */
package app.account

import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import java.net.HttpURLConnection.HTTP_CONFLICT
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber

class DeleteAccountUseCase(private val repository: AccountRepository) {

    suspend fun deleteAccount() = flow<DeleteAccountResult> {
        emitProgress()
        val result = runCatching { repository.delete() }
        result.onSuccess { response ->
            when (response.code()) {
                200 -> emitSuccess(DeleteAccountSuccess())
                else -> emitFailure(response.toErrorState())
            }
        }
        result.onFailure {
            Timber.i(it)
            emitFailure(ErrorMessage.GeneralError)
        }
    }

    /**
     * Status 409 (Conflict) becomes HasActiveSubscription. Any other non-200 code, such as 500,
     * becomes GeneralError.
     */
    private fun Response<*>.toErrorState(): ErrorMessage {
        return when (code()) {
            HTTP_CONFLICT -> ErrorMessage.HasActiveSubscription
            else -> ErrorMessage.GeneralError
        }
    }
}
