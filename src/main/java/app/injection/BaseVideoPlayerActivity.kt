/*
 * Base for video player screens built on the YouTube player activity. Subclasses only implement
 * playVideo, and this class handles injection, presenter wiring and the close dialog. onCreate
 * injects dependencies and subscribes to the presenter's video information and close events. Only
 * then does it publish the intent's VideoInformation, or report a failure when the extra is
 * missing. The companion's launch picks the Vimeo or YouTube subclass by video type and stores the
 * information under the key that videoInformationExtra reads back. Both subscriptions live in one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package app.injection

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import com.google.android.youtube.player.YouTubeBaseActivity
import com.fenrenex.app.R
import com.fenrenex.app.features.capacitor.presentation.android.video.vimeo.VimeoPlayerActivity
import com.fenrenex.app.features.capacitor.presentation.android.video.youtube.YouTubePlayerActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import credentials.EnvironmentSettings
import di.Injector
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseVideoPlayerActivity : YouTubeBaseActivity() {

    @Inject
    lateinit var presenter: VideoPresenter

    @Inject
    lateinit var apiKeysProvider: EnvironmentSettings

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    private val disposables = CompositeDisposable()

    abstract fun playVideo(videoInformation: VideoInformation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        // Injection must come before the lateinit presenter and scheduler provider are read below;
        // reading them earlier throws.
        Injector.component(this).inject(this)

        disposables.add(
            presenter.videoInformation
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe { videoInformation ->
                    playVideo(videoInformation)
                }
        )

        disposables.add(
            presenter.events
                .compose(schedulerProvider.applyDefaultSchedulers())
                .filter { it is VideoPresenter.PresenterEvent.CloseEvent }
                .subscribe { showExitDialog() }
        )

        // The subscriptions above must exist before this point. A missing extra is reported as a
        // failure, which emits CloseEvent on a PublishSubject, and that reaches the dialog only if
        // the activity is already subscribed.
        val videoInformation = videoInformationExtra
        if (videoInformation != null) {
            presenter.publishVideoInformation(videoInformation)
        } else {
            presenter.reportLoadFailure(
                videoInformation = null,
                exception = IllegalStateException("No video information passed.")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops presenter emissions from reaching a destroyed activity. A disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }

    private fun showExitDialog() {
        // Only the positive button finishes the activity; dismissing the dialog any other way
        // leaves the player open.
        val onClickListener = DialogInterface.OnClickListener { _, buttonIndexClicked ->
            if (buttonIndexClicked == DialogInterface.BUTTON_POSITIVE) {
                finish()
            }
        }
        val builder = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.dialog_title_close_event))
            setMessage(getString(R.string.dialog_text_close_event))
            setPositiveButton(getString(R.string.dialog_button_close_event), onClickListener)
        }
        builder.show()
    }

    /**
     * Hides the status and navigation bars. API 30 and later use the insets controller and let a
     * swipe reveal the bars briefly; older versions combine the legacy system UI flags.
     */
    fun Activity.setImmersive() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    systemBarsBehavior =
                        android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
            else -> {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    val videoInformationExtra: VideoInformation?
        get() = intent.extras?.getSerializable("KEY_VIDEO_INFORMATION") as VideoInformation?

    companion object {

        fun launch(activity: Activity, videoInformation: VideoInformation) {
            val applicationContext = activity.applicationContext
            // The when covers every VideoType, so adding a new type requires choosing a player
            // activity here.
            val intentPlayer = when (videoInformation.videoType) {
                VideoType.Vimeo -> Intent(applicationContext, VimeoPlayerActivity::class.java)
                VideoType.YouTube -> Intent(applicationContext, YouTubePlayerActivity::class.java)
            }.apply {
                putExtra("KEY_VIDEO_INFORMATION", videoInformation)
            }

            activity.startActivity(intentPlayer)
        }
    }
}
