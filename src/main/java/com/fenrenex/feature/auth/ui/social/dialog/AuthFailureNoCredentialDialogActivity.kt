/*
 * Shows a themed single-button alert for an authentication failure with no credential, and closes
 * with a result once the user acknowledges it. createIntent builds the launch intent and onCreate
 * sets the Compose content. The only button's click sets result code 10 before finishing.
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

class AuthFailureNoCredentialDialogActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, AuthFailureNoCredentialDialogActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFetchingPricesFailedDialog()
    }

    /**
     * setResult runs before finish so that the code reaches the caller when the activity closes.
     */
    private fun setResultAndFinish(result: Int) {
        setResult(result)
        finish()
    }

    private fun showFetchingPricesFailedDialog() {
        setContent {
            FenrenexTheme {
                // Only a confirm button spec is passed, so this alert offers a single action.
                StandardAlertDialog(
                    titleRes = AuthStrings.noCredentialFailureTitle,
                    messageRes = AuthStrings.noCredentialFailureMessage,
                    confirmButtonSpec = DialogButtonSpec(
                        AuthStrings.dismissAction,
                        textColorOverride = MaterialTheme.colorScheme.onSurface,
                        onClick = { setResultAndFinish(10) }
                    )
                )
            }
        }
    }
}
