package annotations

/**
 * Marks a member kept for the older data paths.
 */
annotation class LegacyApi
