package com.fenrenex.app.features.collection.subpage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.base.BaseActivity
import app.compose.dialogs.SingleValueInputDialog
import app.theme.AppTheme
import app.theme.FenrenexTheme
import com.fenrenex.app.R
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy
import dialogs.spec.DialogButtonSpec
import dialogs.spec.FormattedTextSpec
import dialogs.spec.InputDialogConfirmSpec
import dialogs.spec.InputValidationSpec

/**
 * Asks for the name of a new playlist and hands it back to CollectionSubpageFragment under
 * PLAYLIST_NAME_KEY; cancelling finishes with no result.
 */
class InputPlaylistNameActivity : BaseActivity() {

    companion object {
        private const val PLAYLIST_NAME_KEY = "PLAYLIST_NAME_KEY"

        fun createIntent(context: Context) = Intent(context, InputPlaylistNameActivity::class.java)
    }

    private val maxLength = MaxPlaylistTitleLengthPolicy()()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FenrenexTheme {
                SingleValueInputDialog(
                    inputValidationSpec = InputValidationSpec(
                        allowInput = { it.length <= maxLength },
                        validate = { it.isNotBlank() },
                        transform = { it.trim() }
                    ),
                    confirmButtonSpec = InputDialogConfirmSpec(R.string.create_playlist_dialog_create_button, AppTheme.colors.primary) {
                        setResult(RESULT_OK, Intent().putExtra(PLAYLIST_NAME_KEY, it))
                        finish()
                    },
                    dismissButtonSpec = DialogButtonSpec(R.string.cancel) { finish() },
                    onDismiss = { finish() },
                    titleRes = R.string.create_playlist_dialog_title,
                    messageSpec = FormattedTextSpec(R.string.create_playlist_dialog_input_hint)
                )
            }
        }
    }
}
