package moods

/** Whether the moods in-app onboarding was shown; PreferencesManager keeps it. */
interface MoodsContract {
    fun isInAppOnboardingAlreadyShownForMood(): Boolean
    fun setInAppOnboardingAlreadyShownForMood(shown: Boolean)
}
