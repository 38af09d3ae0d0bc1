package auth

/** Whether the credentials were already moved to CredentialManager; PreferencesManager keeps it. */
interface AuthPreferences {
    fun getHasMigrateToCredentialManagerUseCaseAlreadyRun(): Boolean?
    fun setHasMigrateToCredentialManagerUseCaseAlreadyRun(value: Boolean?)
}
