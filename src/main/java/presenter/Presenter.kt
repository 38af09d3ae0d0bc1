package presenter

import app.playback.options.TrackOptionsPresenter
import collectionaccess.CollectionAccessResult
import com.fenrenex.app.features.playlist.PlaylistPresenter

/**
 * The presenters' common contract: each binds its own view and is disposed with its screen. A
 * presenter overrides the calls that its screen makes; the others do nothing.
 */
interface Presenter {
    fun dispose()
    fun attach(view: PlaylistPresenter.PlaylistView) {}
    fun attachView(view: TrackOptionsPresenter.TrackOptionsView) {}
    fun onCollectionAccess(getCollectionAccessResult: CollectionAccessResult) {}
    fun onVisibilityChanged(isVisible: Boolean) {}
}
