/*
 * Turns use-case results and account refreshes into successive copies of one ApplyVoucherUiState
 * held in Compose state. applyVoucher maps each Progress, Success or Failure from the use case
 * into flag changes. refresh reloads the user and feature flags, then asks for an app restart.
 * Both paths write the same state object, so the last write wins.
 */
package app.voucher.inject

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.UserRepository
import com.fenrenex.core.Operation
import featureflags.FeatureFlagsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import voucher.ApplyVoucherResultSuccess
import voucher.ApplyVoucherUseCase
import voucher.GenericViewState

class ApplyVoucherViewModel(
    private val userRepository: UserRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val applyVoucherUseCase: ApplyVoucherUseCase,
) : ViewModel() {

    private val mutableUiState = mutableStateOf(createInitialState())
    /**
     * Exposed as read-only State, so only this class writes new copies.
     */
    val uiState: State<ApplyVoucherUiState> = mutableUiState

    private var voucherJob: Job? = null

    private fun createInitialState(): ApplyVoucherUiState =
        ApplyVoucherUiState(
            showInputDialog = true,
            showLoading = false,
            successStatus = null,
            failureStatus = null,
            shouldRestartApp = false
        )

    /**
     * Progress hides the dialog and shows loading. Success or Failure clears loading and stores
     * its payload, leaving the other status as it was. Each copy is a separate write, so observers
     * may see the intermediate state.
     */
    private fun processApplyVoucherResult(operation: GenericViewState<ApplyVoucherResultSuccess>) {
        when (operation) {
            is Operation.Failure -> {
                mutableUiState.value = mutableUiState.value.copy(showLoading = false)
                mutableUiState.value = mutableUiState.value.copy(failureStatus = operation.value)
            }

            is Operation.Success -> {
                mutableUiState.value = mutableUiState.value.copy(showLoading = false)
                mutableUiState.value = mutableUiState.value.copy(successStatus = operation.value)
            }

            is Operation.Progress -> {
                mutableUiState.value = mutableUiState.value.copy(showInputDialog = false)
                mutableUiState.value = mutableUiState.value.copy(showLoading = true)
            }
        }
    }

    /**
     * Each call starts its own untracked collector, which lasts until the flow completes or the
     * ViewModel is cleared.
     */
    fun applyVoucher(discountCode: String) {
        viewModelScope.launch {
            applyVoucherUseCase.run(discountCode).collect { result ->
                processApplyVoucherResult(result)
            }
        }
    }

    fun refresh() {
        // Cancelling the earlier job keeps at most one refresh running.
        voucherJob?.cancel()
        voucherJob = viewModelScope.launch {
            // clear old result values
            mutableUiState.value = mutableUiState.value.copy(successStatus = null)
            // show loading
            mutableUiState.value = mutableUiState.value.copy(showLoading = true)

            // The user refreshes before the flags. shouldRestartApp is set only if both return
            // without throwing.
            userRepository.refreshCurrentUser()
            featureFlagsRepository.refreshSuspend()

            mutableUiState.value = mutableUiState.value.copy(shouldRestartApp = true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        voucherJob?.cancel()
    }
}
