/*
 * Wraps the repository's create call in a flow of Operation values: progress first, then either
 * success with the response body or a failure as a RetrofitException.
 */
package app.account.signup

import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayload
import com.fenrenex.app.features.account.createaccount.data.CreateAccountResult
import com.fenrenex.core.Operation
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.network.errors.asRetrofitException
import retrofit2.HttpException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

class CreateAccountUseCase(
    private val repository: AccountRepository
) {

    /**
     * Nothing runs until the flow is collected, and each collection sends a new request.
     */
    suspend fun createAccount(payload: CreateAccountPayload) = flow<Operation<RetrofitException, CreateAccountResult, Unit>> {
        emitProgress()
        val body = try {
            val response = repository.create(payload)
            // The API's answer to a refused sign-up (e.g. a registered email) is in the error body, which asRetrofitException reads from an HttpException.
            if (!response.isSuccessful) throw HttpException(response)
            // A successful response without a body throws IllegalStateException, which the catch
            // below turns into a failure.
            response.body() ?: error("create account: no response body")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emitFailure(e.asRetrofitException())
            // Returning here keeps emitSuccess from running after a failure.
            return@flow
        }
        emitSuccess(body)
    }
}
