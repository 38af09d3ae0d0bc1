package app.premium.dialogs

/** What StreamQualityDialogFragment sets: the streaming or the download quality. */
enum class DialogType {
    STREAM_QUALITY,
    DOWNLOAD_QUALITY,
}
