/*
 * Shows a voucher entry dialog and drives the screens that follow it from the view model's UI
 * state. After injection in onCreate, the lazily created view model supplies a state whose flags
 * pick which of the input dialog, spinner, success dialog and error dialog are composed. Text of
 * three or more characters goes to applyVoucher, and a shouldRestartApp flag makes the activity
 * return result 3001 and close. Cancel on the error dialog returns 3002, while the other exits
 * close without setting a result.
 */
package com.fenrenex.app.features.settings.apply_voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.fenrenex.app.R
import composable.CircularProgressBarScreen
import app.compose.dialogs.SingleValueInputDialog
import dialogs.StandardAlertDialog
import di.Injector
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import voucher.ApplyVoucherResultSuccess
import voucher.VoucherError
import dialogs.spec.DialogButtonSpec
import dialogs.spec.FormattedTextSpec
import dialogs.spec.InputDialogConfirmSpec
import dialogs.spec.InputValidationSpec
import app.theme.AppTheme
import app.theme.FenrenexTheme
import app.voucher.inject.ApplyVoucherViewModel
import app.voucher.inject.ApplyVoucherViewModelFactory

class ApplyVoucherActivity : BaseActivity() {

    /**
     * Set by Injector during onCreate and read once, when the lazy viewModel is first created.
     */
    @Inject lateinit var viewModelFactory: ApplyVoucherViewModelFactory

    private val viewModel by lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector
            .component(this)
            .inject(this)
        // Must follow inject, because composing the UI reads viewModel, and creating it needs
        // viewModelFactory.
        setupUi()
    }

    private fun createViewModel(): ApplyVoucherViewModel {
        return ViewModelProvider(
            this,
            viewModelFactory
        )[ApplyVoucherViewModel::class.java]
    }

    private fun setupUi() {
        setContent {
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts this collector once. snapshotFlow turns reads of
                // uiState into a flow, and distinctUntilChanged drops repeated equal states before
                // the restart check.
                snapshotFlow { viewModel.uiState.value }.distinctUntilChanged().collect { state ->
                    // React to data updates in VM
                    if (state.shouldRestartApp) {
                        setResultAndFinish(3001)
                    }
                }
            }
            FenrenexTheme {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Reading the state here recomposes the Box on each uiState change. Each flag
                    // or non-null status adds its own layer, so more than one can show at once.
                    val state = viewModel.uiState.value
                    if (state.showInputDialog) {
                        InputDialog()
                    }
                    if (state.showLoading) {
                        LoadingIndicator()
                    }
                    state.successStatus?.let { SuccessDialog(it) }
                    state.failureStatus?.let { ErrorDialog(it) }
                }
            }
        }
    }

    @Composable
    private fun LoadingIndicator() {
        CircularProgressBarScreen()
    }

    @Composable
    private fun SuccessDialog(success: ApplyVoucherResultSuccess) {
        // OK only asks the view model to refresh, and the dialog stays until the new state clears
        // successStatus.
        StandardAlertDialog(
            titleRes = success.titleRes,
            messageRes = success.messageRes,
            confirmButtonSpec = DialogButtonSpec(
                textRes = R.string.ok,
                onClick = { viewModel.refresh() }
            )
        );
    }

    @Composable
    private fun ErrorDialog(error: VoucherError) {
        // OK closes without calling setResult, so the caller gets the default RESULT_CANCELED.
        // Cancel returns 3002 instead.
        StandardAlertDialog(
            titleRes = error.titleRes,
            messageRes = error.messageRes,
            confirmButtonSpec = DialogButtonSpec(
                textRes = R.string.ok,
                onClick = { finish() }
            ),
            dismissButtonSpec = DialogButtonSpec(
                textRes = R.string.cancel,
                onClick = { setResultAndFinish(3002) }
            )
        )
    }

    @Composable
    private fun InputDialog() {
        val textColor = AppTheme.colors.textPrimary
        // Confirm hands the typed text to applyVoucher, and both the exit button and dismissing
        // the dialog close the activity.
        SingleValueInputDialog(
            titleRes = R.string.apply_voucher,
            messageSpec = FormattedTextSpec(textRes = R.string.voucher_input_text),
            inputValidationSpec = InputValidationSpec(
                allowInput = { it: String -> isAnyInputValid(it) },
                validate = { it: String -> isLengthValid(it) }
            ),
            confirmButtonSpec = InputDialogConfirmSpec(
                textRes = R.string.ok,
                textColor = textColor,
                onClick = { viewModel.applyVoucher(it) }
            ),
            dismissButtonSpec = DialogButtonSpec(
                textRes = R.string.btn_text_exit,
                onClick = { finish() }
            ),
            onDismiss = { finish() }
        )
    }

    /**
     * setResult comes before finish so the code reaches the launching activity.
     */
    private fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {
        /**
         * Gates the confirm action: "ab" gives false and "abc" gives true, while allowInput
         * accepts every keystroke.
         */
        private fun isLengthValid(it: String): Boolean = it.length >= 3
        private fun isAnyInputValid(it: String): Boolean = true

        /**
         * Callers launch the screen with this intent, which carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ApplyVoucherActivity::class.java)
        }
    }
}
