package app.inject.factory

import analytics.AnalyticsTracker
import auth.AuthPreferences

/**
 * Moves the Google account of an earlier Google sign-in into the app's credential store, once: the
 * details that [googleAccountSource] finds are saved through [googleAccountStore] (email, name, ID
 * token) and the preference records that the move ran. A failure is tracked, and the move is tried
 * again at the next start.
 */
class MigrateGoogleSignInUseCase(
    private val authPreferences: AuthPreferences,
    private val analyticsTracker: AnalyticsTracker,
    private val googleAccountStore: ErrorReporter,
    private val googleAccountSource: GoogleAccountSource,
) {
    operator fun invoke() {
        if (authPreferences.getHasMigrateToCredentialManagerUseCaseAlreadyRun() == true) return
        try {
            googleAccountSource.run()?.let { googleAccountStore.saveAccount(it.email, it.name, it.idToken) }
            authPreferences.setHasMigrateToCredentialManagerUseCaseAlreadyRun(true)
        } catch (e: Exception) {
            analyticsTracker.trackError("Moving the Google sign-in to the credential store failed", e)
        }
    }
}
