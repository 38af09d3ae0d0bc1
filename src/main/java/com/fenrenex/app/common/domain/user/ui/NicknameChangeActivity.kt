/*
 * Asks the user for a new nickname in a full-screen Compose dialog and reports the outcome to the
 * caller as an activity result. In onCreate it injects its dependencies and then builds the
 * dialog, whose prompt includes the current nickname when there is one. Confirming starts the
 * rename flow: Progress swaps the dialog for a spinner, Success logs an analytics event and
 * finishes with 42, and Failure finishes with -42. Cancel or dismiss finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.fenrenex.app.common.domain.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope

import app.analytics2.SegmentAnalyticsTracker
import app.base.BaseActivity
import app.compose.dialogs.SingleValueInputDialog
import di.Injector
import composable.CircularProgressBarScreen
import app.user2.UserRenamer

import app.theme.AppTheme

import com.fenrenex.app.R
import com.fenrenex.core.Operation

import dialogs.spec.DialogButtonSpec
import dialogs.spec.FormattedTextSpec
import dialogs.spec.InputDialogConfirmSpec
import dialogs.spec.InputValidationSpec

import app.theme.FenrenexTheme

import kotlinx.coroutines.launch

import javax.inject.Inject

import user.GetUserUseCase

class NicknameChangeActivity : BaseActivity() {

    companion object {
        /**
         * The validator and getErrorMessageRes both use this cap: 50 characters pass, and 51 are
         * rejected and also show the overrun message.
         */
        private const val MAX_NICKNAME_LENGTH = 50

        fun createIntent(context: Context) = Intent(context, NicknameChangeActivity::class.java)
    }

    @Inject
    lateinit var changeNicknameUseCase: UserRenamer
    @Inject
    lateinit var getUserUseCase: GetUserUseCase
    @Inject
    lateinit var tracker: SegmentAnalyticsTracker

    private fun startNicknameChange(nickname: String) {
        // Collection is tied to lifecycleScope, so it is cancelled if the activity is destroyed,
        // and a rename still running then sets no result.
        lifecycleScope.launch {
            changeNicknameUseCase.renameUser(nickname).collect {
                // Result codes: 42 on success, -42 on failure
                when (it) {
                    is Operation.Success -> {
                        tracker.trackFirstnameChanged()
                        setResultAndFinish(42)
                    }
                    is Operation.Failure -> {
                        setResultAndFinish(-42)
                    }
                    is Operation.Progress -> {
                        // Progress only changes the content; the activity stays open until Success
                        // or Failure arrives.
                        showLoadingDialog()
                    }
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // setContent replaces the whole Compose tree, so the input dialog is removed and never
        // comes back.
        setContent { CircularProgressBarScreen() }
    }

    private fun setResultAndFinish(code: Int) {
        // 42 and -42 differ from RESULT_CANCELED (0), so the caller can tell success, failure and
        // a cancel apart.
        setResult(code)
        finish()
    }

    /**
     * The isNotBlank check rejects whitespace-only input such as "   ", whose length of 3 would
     * pass the range check.
     */
    private val nicknameValidator: (String) -> Boolean = { input ->
        input.length in 1..MAX_NICKNAME_LENGTH && input.isNotBlank()
    }

    private fun showNicknameChangeDialog() {
        val nickname = getUserUseCase.getUser()?.nickname

        // A null user, a null nickname or a blank nickname all get the short prompt without a
        // nickname argument.
        val prompt = if (nickname.isNullOrBlank()) FormattedTextSpec(R.string.nickname_dialog_prompt_short) else FormattedTextSpec(R.string.nickname_dialog_prompt, nickname)

        setContent {
            FenrenexTheme {
                val positiveButton = InputDialogConfirmSpec(
                    textRes = R.string.edit_nickname_positive_button,
                    textColor = AppTheme.colors.primary,
                    onClick = { startNicknameChange(it) }
                )

                val negativeButton = DialogButtonSpec(textRes = R.string.cancel) { finish() }

                // allowInput accepts every keystroke, so over-long text can be typed and is
                // flagged by the error text rather than blocked.
                val inputValidation = InputValidationSpec(
                    allowInput = { true },
                    validate = nicknameValidator,
                    transform = { it.trim() },
                    dynamicErrorDescription = ::getErrorMessageRes,
                )

                SingleValueInputDialog(
                    inputValidationSpec = inputValidation,
                    confirmButtonSpec = positiveButton,
                    dismissButtonSpec = negativeButton,
                    onDismiss = { finish() },
                    titleRes = R.string.edit_nickname_dialog_title,
                    messageSpec = prompt
                )
            }
        }
    }

    // Returns 0 when the input has no error
    private fun getErrorMessageRes(input: String): Int {
        // Only overrun yields a message: 60 characters give the max-length string, while "" fails
        // validation yet returns 0, so it shows no text.
        return when {
            input.length > MAX_NICKNAME_LENGTH -> R.string.dialog_error_max_length_overrun
            else -> 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before showNicknameChangeDialog, which reads getUserUseCase; unset lateinit
        // fields would throw.
        Injector.component(this).inject(this)
        // savedInstanceState is not read, so after recreation the dialog is built again from the
        // current user data.
        showNicknameChangeDialog()
    }
}
