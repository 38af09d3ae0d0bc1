/*
 * Applies a discount code through the billing repository and reports the result as a flow of view
 * states: progress first, then success or a VoucherError. For non-200 responses, Gson parses the
 * error body into an ApiError, and its message text is matched against known phrases to choose a
 * specific error. Thrown exceptions, missing bodies, unparsable bodies and unmatched messages all
 * become GeneralError.
 */
package voucher

import billing2.BillingRepository
import com.google.gson.Gson
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import com.fenrenex.network.errors.ApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber

class ApplyVoucherUseCaseImpl(
    private val repository: BillingRepository,
    private val gson: Gson
) : ApplyVoucherUseCase {

    override fun run(discountCode: String): Flow<GenericViewState<ApplyVoucherResultSuccess>> = flow {
        emitProgress()
        runCatching {
            repository.applyVoucher(discountCode)
        }.onSuccess { response ->
            when (response.code()) {
                // Only status 200 counts as success; any other code, including 201, goes through
                // the error mapping.
                200 -> emitSuccess(ApplyVoucherResultSuccess())
                else -> emitFailure(mapErrorResponse(response))
            }
        }.onFailure { e ->
            Timber.i(e)
            emitFailure(VoucherError.GeneralError)
        }
    }

    private fun mapErrorResponse(response: Response<*>): VoucherError {
        return response.errorBody()?.string().toVoucherError()
    }

    private fun String?.toVoucherError(): VoucherError {
        val errorBody = this ?: return VoucherError.GeneralError
        val apiError = try {
            gson.fromJson(errorBody, ApiError::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            return VoucherError.GeneralError
        }
        return when {
            // The match is a case-insensitive substring search, and when both phrases appear this
            // first check wins.
            apiError?.messageText?.contains("Coupon can not be used to start subscription", ignoreCase = true) == true -> {
                VoucherError.CodeCannotBeUsedToStartSubscription
            }
            apiError?.messageText?.contains("User already has an active coupon", ignoreCase = true) == true -> {
                VoucherError.AlreadyHasActiveVoucher
            }
            else -> {
                VoucherError.GeneralError
            }
        }
    }
}
