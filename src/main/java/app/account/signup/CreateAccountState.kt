/*
 * Models sign-up outcomes for the UI, each carrying a handled flag so an observer acts on it once.
 */
package app.account.signup

import com.fenrenex.network.errors.RetrofitException

sealed class CreateAccountState(
    private var handled: Boolean = false
) {

    open val isHandled get() = handled

    open fun setHandled(handled: Boolean) {
        this.handled = handled
    }

    /**
     * Returns true only on the first call and marks the state handled; later calls return false
     * until setHandled(false).
     */
    fun consume() = if (isHandled) {
        false
    } else {
        setHandled(true)
        true
    }

    data class ShowSuccess(val unused: Unit = Unit) : CreateAccountState()
    data class RetrofitError(val error: RetrofitException) : CreateAccountState()
    data class OpenSocialSignUp(val socialProvider: String) : CreateAccountState()
    data class RedirectToLogin(val retrofitException: RetrofitException) : CreateAccountState()

}
