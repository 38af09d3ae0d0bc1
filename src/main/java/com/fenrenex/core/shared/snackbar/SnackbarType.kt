package com.fenrenex.core.shared.snackbar

import androidx.annotation.ColorRes
import com.fenrenex.core.shared.R

/**
 * Look of a snackbar: colour resources for its text and its background.
 */
enum class SnackbarType(@ColorRes val textColor: Int, @ColorRes val backgroundColor: Int) {
    Info(R.color.snackbar_info_text, R.color.snackbar_info_background),
    Error(R.color.snackbar_error_text, R.color.snackbar_error_background),
    Success(R.color.snackbar_success_text, R.color.snackbar_success_background),
}
