package com.fenrenex.app.features.account.forgotpassword.domain

import com.fenrenex.app.common.data.repository.AccountRepository
import com.fenrenex.app.features.account.forgotpassword.data.ForgotPasswordPayload
import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.net.HttpURLConnection

class RequestPasswordResetUseCase(private val repository: AccountRepository) {

    fun execute(payload: ForgotPasswordPayload): Flow<Operation<ForgotPasswordResultFailure, ForgotPasswordResultSuccess, Unit>> = flow {
        emit(Operation.Progress)
        runCatching { repository.requestPasswordReset(payload) }
            .onSuccess {
                emit(
                    when {
                        it.isSuccessful -> Operation.Success(ForgotPasswordResultSuccess)
                        it.code() == HttpURLConnection.HTTP_NOT_FOUND -> Operation.Failure(ForgotPasswordResultFailure.UnknownUser)
                        else -> Operation.Failure(ForgotPasswordResultFailure.UnknownError)
                    }
                )
            }
            .onFailure {
                Timber.i(it)
                emit(Operation.Failure(ForgotPasswordResultFailure.UnknownError))
            }
    }
}
