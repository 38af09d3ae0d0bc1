package app.subscription.resources

import com.fenrenex.app.R

object AppIcons {
    val navigationIcon = R.drawable.ic_navigation
}
