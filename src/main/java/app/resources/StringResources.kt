package app.resources

import com.fenrenex.app.R

/**
 * The string resources that the request headers read.
 */
object StringResources {
    val ACCEPT_LANGUAGE = R.string.language_code
}
