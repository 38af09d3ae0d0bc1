/*
 * Delegates account reads, saves and sign-out to GoogleAccountStore; being signed in means stored
 * details are non-null.
 */
package auth

class GoogleAccountRepository(private val dataSource: GoogleAccountStore) {

    fun getAccountDetails() = dataSource.getAccountDetails()
    fun isSignedIn() = getAccountDetails() != null
    fun signOut() = dataSource.signOut()

    fun saveAccount(email: String, name: String, idToken: String) =
        dataSource.saveAccount(email, name, idToken)
}
