/*
 * Shows, in its own activity, an alert reporting that subscription prices could not be fetched. A
 * caller starts it with the intent from createIntent. onCreate runs injection and then sets
 * Compose content that draws the dialog inside the app theme. Each of the two buttons sets an
 * activity result code and finishes, so the caller learns which one was pressed through the
 * activity result.
 */
package com.fenrenex.app.features.subscriptions.subscribe.dialogs

import dialogs.StandardAlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.R
import app.theme.FenrenexTheme
import di.Injector
import dialogs.spec.DialogButtonSpec
import app.theme.AppTheme

class FetchingPricesFailedDialogActivity : AppCompatActivity() {

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, FetchingPricesFailedDialogActivity::class.java)
    }

    /**
     * The result is set before finish so that it is in place when the activity closes. The confirm
     * button passes 50 and the dismiss button passes 42.
     */
    private fun setResultAndFinish(code: Int) {
        setResult(code)
        finish()
    }

    private fun showFetchingPricesFailedDialog() {
        setContent {
            FenrenexTheme {

                // The result code tells the caller which button closed the dialog.
                StandardAlertDialog(
                    titleRes = R.string.subscriptions_prices_error_title_fetching,
                    messageRes = R.string.subscriptions_prices_error_message_fetching,
                    confirmButtonSpec = DialogButtonSpec(
                        R.string.subscriptions_prices_error_positive,
                        textColorOverride = AppTheme.colors.primary,
                        onClick = { setResultAndFinish(50) },
                    ),
                    dismissButtonSpec = DialogButtonSpec(
                        R.string.subscriptions_prices_error_negative,
                        textColorOverride = AppTheme.colors.primary,
                        onClick = { setResultAndFinish(42) },
                    ),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the dialog content is composed.
        Injector.component(this).inject(this)
        showFetchingPricesFailedDialog()
    }
}
