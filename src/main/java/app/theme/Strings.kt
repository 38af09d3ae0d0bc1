package app.theme

import com.fenrenex.app.R

object Strings {
    val continueWithFacebook = R.string.continue_with_facebook
    val continueWithGoogle = R.string.continue_with_google
    val facebookIconDescription = R.string.facebook_icon_description
    val googleIconDescription = R.string.google_icon_description
    val showPassword = R.string.show_password
    val hidePassword = R.string.hide_password
    val emailLabel = R.string.email_label
    val divider = R.string.divider_or
    val toolbarTitle = R.string.toolbar_title
}

object Drawables {
    val facebookIcon = R.drawable.ic_facebook_logo
    val googleIcon = R.drawable.ic_google_logo
}
