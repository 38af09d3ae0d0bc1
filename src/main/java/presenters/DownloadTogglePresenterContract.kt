package presenters

import com.fenrenex.player.ui.download_toggle.DownloadTogglePresenter.DownloadToggleMvpView
import downloads.DownloadChangeListener

/** What the download toggle's view asks of its presenter. */
interface DownloadTogglePresenterContract : DownloadChangeListener {
    fun attachView(view: DownloadToggleMvpView)
    fun dispose()
}
