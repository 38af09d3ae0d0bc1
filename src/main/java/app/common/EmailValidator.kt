package app.common

/**
 * An empty string is rejected before emailPattern runs, and the whole string must match.
 */
fun String.isValidEmail() = isNotEmpty() && emailPattern.matcher(this).matches()
