package app.config

/**
 * Reads AppConfigRepository's companion cache, so results change after each fetch.
 */
object AppConfigUtils {
    // Looks the version up in the cached config
    @JvmStatic
    fun versionToNumber(versionName: String): Long = AppConfigRepository.cachedResult.trialOptOutDays.getIntForVersion(versionName).toLong()
}
