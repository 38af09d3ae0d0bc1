package auth

import com.fenrenex.secure.model.GoogleAccountDetails
import credentials.CredentialManager

/**
 * Thin wrapper over CredentialManager that keeps a Google account's email, name and id token
 * together.
 */
class GoogleAccountStore(
    private val credentialStorage: CredentialManager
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
