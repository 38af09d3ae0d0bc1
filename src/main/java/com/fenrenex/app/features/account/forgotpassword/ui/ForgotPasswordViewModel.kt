/*
 * Holds the state of the forgot-password screen and runs the reset request. requestPasswordReset
 * first validates the email into emailInvalid and only then launches the request in
 * viewModelScope. performPasswordReset builds a payload, collects the operation flow into
 * operationState, and turns each Failure or Success into a one-shot ConsumableEvent on events.
 * Because the event flow replays one item, a collector that subscribes later still receives the
 * last outcome.
 */
package com.fenrenex.app.features.account.forgotpassword.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrenex.app.features.account.forgotpassword.data.ForgotPasswordPayload
import com.fenrenex.app.features.account.forgotpassword.domain.ForgotPasswordResultFailure
import com.fenrenex.app.features.account.forgotpassword.domain.ForgotPasswordResultSuccess
import com.fenrenex.app.features.account.forgotpassword.domain.GetRequestPasswordResetPayloadUseCase
import com.fenrenex.app.features.account.forgotpassword.domain.RequestPasswordResetUseCase
import com.fenrenex.core.Operation
import app.common.EmailValidator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val getRequestPasswordResetPayloadUseCase: GetRequestPasswordResetPayloadUseCase,
    private val requestPasswordResetUseCase: RequestPasswordResetUseCase
) : ViewModel() {

    val operationState: State<Operation<ForgotPasswordResultFailure, ForgotPasswordResultSuccess, Unit>?> = mutableStateOf(null)
    val emailInvalid: State<Boolean> = mutableStateOf(false)

    /**
     * replay = 1 keeps the most recent event, so a UI that starts collecting after the emission
     * (for example after recreation) still receives it.
     */
    private val eventFlow = MutableSharedFlow<ConsumableEvent>(replay = 1)
    val events = eventFlow.asSharedFlow()

    // States are exposed read-only; internal writes go through this cast
    private fun <T> State<T>.mutate(): MutableState<T> = this as MutableState<T>

    /**
     * Writes the inverse of the validator's answer, so emailInvalid is true only for an email that
     * failed validation.
     */
    fun validateEmail(email: String) {
        val isValidEmail = EmailValidator.isValidEmail(email)
        emailInvalid.mutate().value = !isValidEmail
    }

    private fun onRequestPasswordResetFailed(result: ForgotPasswordResultFailure) {
        val event: ConsumableEvent = ConsumableEvent.ShowError(result)
        eventFlow.tryEmit(event)
    }

    private fun onRequestPasswordResetSucceeded(result: ForgotPasswordResultSuccess) {
        val event: ConsumableEvent = ConsumableEvent.ShowSuccess(result)
        eventFlow.tryEmit(event)
    }

    fun requestPasswordReset(email: String) {
        validateEmail(email)
        // validateEmail updates emailInvalid synchronously, so this read reflects the email just
        // passed in; an invalid email launches no request.
        if (!emailInvalid.value) {
            viewModelScope.launch {
                performPasswordReset(email)
            }
        }
    }

    private suspend fun performPasswordReset(email: String) {
        val payload: ForgotPasswordPayload = getRequestPasswordResetPayloadUseCase.invoke(email)
        // Every emission, Progress included, is stored in operationState so the screen can render
        // it. Only Failure and Success also produce an event.
        requestPasswordResetUseCase.execute(payload).collect { operation: Operation<ForgotPasswordResultFailure, ForgotPasswordResultSuccess, Unit> ->
            operationState.mutate().value = operation

            when (operation) {
                is Operation.Failure -> onRequestPasswordResetFailed(operation.value)
                is Operation.Progress -> Unit
                is Operation.Success -> onRequestPasswordResetSucceeded(operation.value)
            }
        }
    }
}
