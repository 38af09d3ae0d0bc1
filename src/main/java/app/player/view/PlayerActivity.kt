/*
 * Base activity for player screens that, when playback goes to a remote device, takes over the
 * hardware volume keys. On creation it injects its dependencies from the application's component
 * and then asks the playback controller to restore a session. For a remote player, a volume key
 * press moves the volume by a fixed step through the media controller wrapper and shows the route
 * name, icon and new value in the players layout. The key releases are consumed too. All other
 * keys, and every key for a local player, get default handling. Between resume and pause,
 * MaxiPlayerView holds this activity's fragment manager.
 */
package app.player.view

import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.DrawableRes
import app.base.BaseActivity
import app.playback.PlaybackDeviceType
import app.playback.options.MaxiPlayerView
import app.playback2.DrawableIds
import app.playback2.PlaybackController
import app.playback2.StringIds2
import com.fenrenex.player.ui.PlayersLayout
import javax.inject.Inject
import media.session.MediaControllerPlayer
import player.PlayerComponentProvider2

abstract class PlayerActivity : BaseActivity() {

    companion object {
        private const val VOLUME_STEP = 5
    }

    @Inject
    lateinit var playbackManager: PlaybackController

    @Inject
    lateinit var mediaControllerWrapper: MediaControllerPlayer

    abstract fun getPlayersLayout(): PlayersLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application must implement PlayerComponentProvider2, or this cast throws
        // ClassCastException.
        val networkComponent = (applicationContext as PlayerComponentProvider2)
            .playerEntryPoint(this)

        // Injection has to come before the next step, because playbackManager is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        networkComponent.inject(this)

        playbackManager.startRestoreSession()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A local player keeps the platform's own volume handling.
        if (!playbackManager.isRemotePlayer) {
            return super.onKeyDown(keyCode, event)
        }

        // Returning true consumes the press, so the default volume handling never sees it.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                increaseVolume()
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                decreaseVolume()
                true
            }

            else -> super.onKeyDown(
                keyCode,
                event
            )
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!playbackManager.isRemotePlayer) {
            return super.onKeyUp(keyCode, event)
        }

        // The releases of the volume keys are consumed as well, so neither half of the key event
        // falls through to default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                //Disable local volume controls
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //Disable local volume controls
                true
            }

            else -> super.onKeyUp(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()

        // Passing null here and supportFragmentManager in onResume means MaxiPlayerView is only
        // given a manager while this activity is resumed.
        MaxiPlayerView.setFragmentManager(null)
    }

    override fun onResume() {
        super.onResume()

        MaxiPlayerView.setFragmentManager(supportFragmentManager)
    }


    private fun increaseVolume() {
        val current = playbackManager.volume
        // The step is added without bounds, so a volume of 40 becomes 45. That value is both sent
        // to the player and shown in the bottom message.
        val increased = current + VOLUME_STEP
        mediaControllerWrapper.setVolume(increased)
        getPlayersLayout().showBottomMessage(getRouteName(), getRouteIconRes(), increased)
    }

    private fun decreaseVolume() {
        val current = playbackManager.volume
        // A volume of 40 becomes 35 here, and the same value is set and displayed.
        val decreased = current - VOLUME_STEP
        mediaControllerWrapper.setVolume(decreased)
        getPlayersLayout().showBottomMessage(getRouteName(), getRouteIconRes(), decreased)
    }

    /**
     * Player types other than CAST and SYLADEX get 0.
     */
    @DrawableRes
    private fun getRouteIconRes(): Int {
        return when (playbackManager.playerType) {
            PlaybackDeviceType.CAST -> DrawableIds.icCast
            PlaybackDeviceType.SYLADEX -> DrawableIds.icSyladex
            else -> 0
        }
    }

    private fun getRouteName(): String {
        // Types other than CAST and SYLADEX get an empty name, which pairs with the 0 icon from
        // getRouteIconRes.
        return when (playbackManager.playerType) {
            PlaybackDeviceType.CAST -> getString(StringIds2.deviceTypeCast)
            PlaybackDeviceType.SYLADEX -> getString(StringIds2.deviceTypeSyladex)
            else -> ""
        }
    }
}
