package strings

import com.fenrenex.app.R

/** The texts of the dialogs that explain a failed Google sign-in. */
object AuthStrings {
    val lockscreenFailureTitle = R.string.auth_failure_lockscreen_title
    val lockscreenFailureMessage = R.string.auth_failure_lockscreen_message
    val lockscreenFailurePrimaryAction = R.string.auth_failure_lockscreen_primary
    val lockscreenFailureSecondaryAction = R.string.auth_failure_lockscreen_secondary
    val noCredentialFailureTitle = R.string.auth_failure_no_credential_title
    val noCredentialFailureMessage = R.string.auth_failure_no_credential_message
    val otherFailureTitle = R.string.auth_failure_other_title
    val otherFailureMessage = R.string.auth_failure_other_message
    val dismissAction = R.string.auth_failure_dismiss
}
