/*
 * Pairs an optional user id with an optional signature.
 */
package identity

data class UserIdentifier(
        val id: String?,
        val signature: String?
)
