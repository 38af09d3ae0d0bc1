/*
 * Extension that checks a string is non-empty and fully matches DisplayUtils.emailPattern.
 */
package app.common

fun String.isValidEmail() = isNotEmpty() && DisplayUtils.emailPattern.matcher(this).matches()
