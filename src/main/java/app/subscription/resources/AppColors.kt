package app.subscription.resources

import com.fenrenex.app.R

object AppColors {
    val defaultColor = R.color.text_with_tick_default
}
