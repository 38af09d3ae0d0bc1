package auth

import com.fenrenex.secure.model.GoogleAccountDetails
import credentials.CredentialsStorage

/**
 * Thin wrapper over CredentialsStorage that keeps a Google account's email, name and id token
 * together.
 */
class GoogleAccountStore(
    private val credentialStorage: CredentialsStorage
) {

    /**
     * All three values go to storage as one details object in a single call.
     */
    fun saveAccount(email: String, name: String, idToken: String) {
        credentialStorage.setGoogleAccountDetails(
            GoogleAccountDetails(email, name, idToken)
        )
    }

    fun getAccountDetails(): GoogleAccountDetails? {
        return credentialStorage.getGoogleAccountDetails()
    }

    fun signOut() {
        credentialStorage.clearGoogleAccountDetails()
    }
}
