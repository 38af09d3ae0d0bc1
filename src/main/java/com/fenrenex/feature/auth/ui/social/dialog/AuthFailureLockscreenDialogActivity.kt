/*
 * Shows a themed two-button alert for the lockscreen authentication failure and reports which
 * button was pressed as the activity result. A caller builds the launch intent with createIntent.
 * onCreate then puts the dialog on screen, and each button click sets a result code and finishes
 * the activity.
 */
package com.fenrenex.feature.auth.ui.social.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dialogs.StandardAlertDialog
import androidx.compose.material3.MaterialTheme
import dialogs.spec.DialogButtonSpec
import strings.AuthStrings
import app.theme.FenrenexTheme

class AuthFailureLockscreenDialogActivity : AppCompatActivity() {

    companion object {
        /**
         * Returns an explicit intent with no extras, so this class fixes the dialog text and the
         * caller cannot change it.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, AuthFailureLockscreenDialogActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFetchingPricesFailedDialog()
    }

    /**
     * The code is set before finish so that it is the one delivered to the launching activity.
     */
    private fun setResultAndFinish(result: Int) {
        setResult(result)
        finish()
    }

    private fun showFetchingPricesFailedDialog() {
        setContent {
            FenrenexTheme {
                // The confirm button reports 30 and the dismiss button reports 10, so the caller
                // tells the two choices apart by the result code alone.
                StandardAlertDialog(
                    titleRes = AuthStrings.lockscreenFailureTitle,
                    messageRes = AuthStrings.lockscreenFailureMessage,
                    confirmButtonSpec = DialogButtonSpec(
                        AuthStrings.lockscreenFailurePrimaryAction,
                        textColorOverride = MaterialTheme.colorScheme.onSurface,
                        onClick = { setResultAndFinish(30) },
                    ),
                    dismissButtonSpec = DialogButtonSpec(
                        AuthStrings.lockscreenFailureSecondaryAction,
                        textColorOverride = MaterialTheme.colorScheme.onSurface,
                        onClick = { setResultAndFinish(10) }
                    )
                )
            }
        }
    }
}
