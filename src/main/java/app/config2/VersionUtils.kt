package app.config2

/**
 * Returns true if current string version [this] is greater than or equal [otherVersion]
 */
internal fun String.isVersionAtLeast(otherVersion: String) =
    toVersionCode() >= otherVersion.toVersionCode()

/**
 * Returns version code for a string version [this]
 */
internal fun String.toVersionCode(): Int {
    val versionParts = split(".")
    // Expects three numeric dot-separated parts, else throws; "2.5.1" gives 200000 + 5000 + 10 =
    // 205010.
    return (versionParts[0].toInt() * 100000) + (versionParts[1].toInt() * 1000) + (versionParts[2].toInt() * 10)
}
