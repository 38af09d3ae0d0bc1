/*
 * Handles the radio button's click by showing progress, logging a play-pressed analytics event,
 * then fetching the composer's radio playback data as a Single held in a CompositeDisposable. On
 * success the current playback is stopped and the new playlist is started if it has tracks; on
 * failure the error is converted and shown by the view. bindView must run before any click because
 * view is lateinit, and unbindView drops any pending result.
 */
package com.fenrenex.app.common.presentation.views.play_button

import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.asRetrofitException
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.Presenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@PerView
class ComposerRadioButtonPresenter @Inject constructor(
        private val getComposerRadioPlaybackData: GetComposerRadioPlaybackData,
        private val analyticsTracker: BaseAnalyticsTracker,
        private val schedulerProvider: BaseSchedulerProvider
) : Presenter<ComposerRadioButtonPresenter.View> {

    private var disposables = CompositeDisposable()

    private lateinit var view: View

    override fun bindView(view: View) {
        this.view = view
    }

    fun onPlayClicked(composerId: String, composerName: String) {
        view.showProgress()

        analyticsTracker.trackPlayPressed(
                "ProfileRadio",
                ContextAnalyticsData("radioArtist", composerId),
                "ArtistProfile"
        )

        // The subscription is kept so unbindView can cancel it; both result handlers hide the
        // progress shown above.
        disposables.add(getComposerRadioPlaybackData(composerId, composerName)
                .compose(schedulerProvider.applySingleDefaultSchedulers())
                .subscribe(
                        { onDataReceived(it) },
                        { onErrorReceived(it) }
                ))
    }

    private fun onDataReceived(playbackData: PlaybackData) {
        view.hideProgress()

        // Stopping happens before the track check, so existing playback stops even when the new
        // playlist turns out to be empty.
        view.mediaControllerWrapper.stop()

        // A null or empty track list counts as unplayable and shows radio_cant_be_played instead.
        if (playbackData.playlist.tracks.isNullOrEmpty().not()) {
            view.mediaControllerWrapper.startPlayback(playbackData)
        } else {
            view.showMessage(R.string.radio_cant_be_played)
            Timber.e("Playback can't be initiated because playlist is empty. Composer: ${playbackData.id}")
        }
    }

    private fun onErrorReceived(error: Throwable) {
        view.hideProgress()
        // asRetrofitException turns any Throwable into the type showError takes, and showError
        // then picks the offline or generic message.
        view.showError(error.asRetrofitException())

        error.printStackTrace()
        Timber.e("Error while fetching records ${Unit}")
    }

    override fun unbindView() {
        // clear() keeps the container usable when the view is bound again
        disposables.clear()
    }

    interface View : Presenter.View {

        val elementName: String

        val screenName: String

        val mediaControllerWrapper: MediaControllerWrapper

        fun showProgress()

        fun hideProgress()

        fun showMessage(stringId: Int)
    }
}
