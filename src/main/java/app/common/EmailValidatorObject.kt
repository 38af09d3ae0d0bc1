package app.common

object EmailValidator {
    fun isValidEmail(email: String): Boolean = email.isValidEmail()
}
