/*
 * Pairs a content kind with an id, which PlaybackAnalyticsEvent writes as "key:id".
 */
package app.analytics3

data class PlaybackAnalyticsHistoryItem(
    val type: ContentKind,
    val id: String
)
