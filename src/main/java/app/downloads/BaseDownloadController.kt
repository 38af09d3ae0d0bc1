package app.downloads

/**
 * The part of a download controller that sets it going: initialize starts watching the downloads.
 */
interface BaseDownloadController {
    fun initialize()
}
