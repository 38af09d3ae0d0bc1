/*
 * An exception that carries a string resource id for its message, defaulting to a generic failure
 * message.
 */
package nickname

import com.fenrenex.app.R

data class NicknameChangeError(val messageRes: Int = R.string.global_somethingWentWrongMessage) : Exception()
