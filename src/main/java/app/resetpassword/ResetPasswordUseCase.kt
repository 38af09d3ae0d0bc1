/*
 * Runs the set-password request as a flow of Operation values: progress first, then one success or
 * one failure, with HTTP codes and exceptions mapped to ResetPasswordError.
 */
package app.resetpassword

import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordPayload
import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordResult
import com.fenrenex.core.Operation
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection

class ResetPasswordUseCase(
    private val repository: AccountRepository
) {

    /**
     * The flow is cold, so the request is sent only when the flow is collected, and again on each
     * new collection.
     */
    suspend fun execute(payload: ResetPasswordPayload) = flow<Operation<ResetPasswordError, ResetPasswordResult, Unit>> {
        emitProgress()

        runCatching { repository.setPassword(payload) }
            .onSuccess {
                if (it.code() != HttpURLConnection.HTTP_OK) {
                    emitFailure(it.errorFor())
                } else {
                    // A 200 response with a null body still fails, and errorFor gives UnknownError
                    // for code 200.
                    it.body()?.let { emitSuccess(it) } ?: emitFailure(it.errorFor())
                }
            }
            .onFailure {
                Timber.i(it)
                emitFailure(ResetPasswordError.UnknownError)
            }
    }

    private fun Response<*>.errorFor(): ResetPasswordError {
        // 410 gives ExpiredLinkError and 401 gives UnauthorizedError; any other code, such as 500,
        // gives UnknownError.
        return when (code()) {
            HttpURLConnection.HTTP_GONE -> ResetPasswordError.ExpiredLinkError
            HttpURLConnection.HTTP_UNAUTHORIZED -> ResetPasswordError.UnauthorizedError
            else -> ResetPasswordError.UnknownError
        }
    }
}
