package app.headers

/**
 * The client-version header that every backend request carries.
 */
class AppVersionHeader(private val name: String, private val value: String) {
    fun headerName() = name

    fun headerValue() = value
}
