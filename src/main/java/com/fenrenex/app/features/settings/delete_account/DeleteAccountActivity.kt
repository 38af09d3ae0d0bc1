/*
 * Runs an account-deletion flow as a series of Compose screens, each one replacing the last
 * through setContent. On creation it injects the use case and shows a dialog that accepts only the
 * exact localized delete word. Confirming starts collecting the use case's flow, and each emitted
 * Operation swaps in a spinner, a success dialog or an error dialog. Every exit finishes the
 * activity, and some exits first set a result code for the caller.
 */
package com.fenrenex.app.features.settings.delete_account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.graphics.Color
import app.account.DeleteAccountResult
import app.account.DeleteAccountSuccess
import app.account.DeleteAccountUseCase
import app.account.ErrorMessage
import app.base.BaseActivity
import com.fenrenex.app.R
import app.compose.dialogs.SingleValueInputDialog
import dialogs.StandardAlertDialog
import dialogs.spec.DialogButtonSpec
import dialogs.spec.FormattedTextSpec
import dialogs.spec.InputDialogConfirmSpec
import dialogs.spec.InputValidationSpec
import app.theme.FenrenexTheme
import di.Injector
import composable.CircularProgressBarScreen
import com.fenrenex.core.Operation
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeleteAccountActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }

    @Inject
    lateinit var deleteAccountUseCase: DeleteAccountUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the dialog appears, because the confirm click reads the
        // lateinit use case and would throw UninitializedPropertyAccessException if it were still
        // unset.
        Injector.component(this).inject(this)
        showAccountDeletionDialog()
    }

    private fun showAccountDeletionDialog() {
        // The same string is both the required phrase and the input's maxLength. If it were
        // "Delete", typing stops at 6 characters, and only that exact, case-sensitive text passes
        // validation.
        val deleteText = getString(R.string.delete)
        setContent {
            FenrenexTheme {
                SingleValueInputDialog(
                    titleRes = R.string.delete_account,
                    messageSpec = FormattedTextSpec(R.string.delete_account_message, deleteText),
                    inputValidationSpec = InputValidationSpec(
                        allowInput = { true },
                        validate = { text -> text == deleteText }
                    ),
                    confirmButtonSpec = InputDialogConfirmSpec(
                        textRes = R.string.delete_deleting,
                        textColor = Color.Red,
                        onClick = { observeDeleteAccount() }
                    ),
                    dismissButtonSpec = DialogButtonSpec(
                        textRes = R.string.cancel,
                        onClick = { finish() }
                    ),
                    maxLength = deleteText.length,
                    onDismiss = { finish() }
                )
            }
        }
    }

    private fun observeDeleteAccount() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            deleteAccountUseCase.deleteAccount().collect {
                processDeletionResult(it)
            }
        }
    }

    private fun processDeletionResult(operation: DeleteAccountResult) {
        // Each emission replaces the whole content, so whichever Operation arrives last decides
        // what stays on screen.
        when (operation) {
            is Operation.Progress -> showLoading()
            is Operation.Success -> displaySuccess(operation.value)
            is Operation.Failure -> displayError(operation.value)
        }
    }

    private fun showLoading() {
        setContent {
            CircularProgressBarScreen()
        }
    }

    /**
     * The success dialog's only button sets result code 1990 before finishing.
     */
    private fun displaySuccess(deleteAccountSuccess: DeleteAccountSuccess) {
        setContent {
            FenrenexTheme {
                StandardAlertDialog(
                    titleRes = deleteAccountSuccess.titleRes,
                    messageRes = deleteAccountSuccess.messageRes,
                    confirmButtonSpec = DialogButtonSpec(
                        textRes = R.string.close,
                        onClick = { finishWithResult(1990)}
                    ),
                )
            }
        }
    }

    /**
     * Close finishes without setting a result, so the caller gets the default RESULT_CANCELED.
     * Contact us finishes with code 1992 instead, which lets the caller tell the two apart.
     */
    private fun displayError(errorMessage: ErrorMessage) {
        setContent {
            FenrenexTheme {
                StandardAlertDialog(
                    titleRes = errorMessage.titleRes,
                    messageRes = errorMessage.messageRes,
                    confirmButtonSpec = DialogButtonSpec(
                        textRes = R.string.close,
                        onClick = { finish() }
                    ),
                    dismissButtonSpec = DialogButtonSpec(
                        textRes = R.string.contact_us,
                        onClick = { finishWithResult(1992) }
                    )
                )
            }
        }
    }

    /**
     * setResult must come before finish so the code is delivered to the caller.
     */
    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
