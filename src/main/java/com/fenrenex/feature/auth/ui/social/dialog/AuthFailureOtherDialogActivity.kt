/*
 * Shows a themed single-button alert for any other authentication failure, and ends the activity
 * with result code 10 when its button is pressed. The launch intent comes from createIntent and
 * carries no extras. onCreate renders the dialog through setContent inside FenrenexTheme.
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

class AuthFailureOtherDialogActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, AuthFailureOtherDialogActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFetchingPricesFailedDialog()
    }

    /**
     * The code is set first because a result given after finish would not reach the launching
     * activity.
     */
    private fun setResultAndFinish(result: Int) {
        setResult(result)
        finish()
    }

    private fun showFetchingPricesFailedDialog() {
        setContent {
            // The button text colour is read from MaterialTheme.colorScheme inside this theme
            // wrapper.
            FenrenexTheme {
                StandardAlertDialog(
                    titleRes = AuthStrings.otherFailureTitle,
                    messageRes = AuthStrings.otherFailureMessage,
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
