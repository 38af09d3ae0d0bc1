package account

/** What the sign-up form collected, as CreateAccountPayloadBuilder turns it into the create-account request. */
class AccountInfo(
    val email: String,
    val password: CharArray,
    val optIn: Boolean,
    val displayName: String,
    val username: String?,
    val clientInfo: String,
    val timestamp: Long
)
