package downloads

/** Told when a tracklist's downloads are switched on or off. */
interface DownloadChangeListener {
    fun onDownloadStateChanged(downloaded: Boolean)
}
