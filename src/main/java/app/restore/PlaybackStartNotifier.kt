package app.restore

import android.content.Context
import app.player2.PlayerApi
import app.user.UserRepository
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.player.data.model.ApiUserRequestPlayV1
import io.reactivex.Completable

/**
 * Tells the backend that the user started playback on this device, so that the user's other
 * devices stop playing.
 */
class PlaybackStartNotifier(
    private val context: Context,
    private val userRepository: UserRepository,
    private val playerApi: PlayerApi
) {
    fun notifyPlaybackStarted(): Completable =
        userRepository.observeUser()
            .take(1)
            .flatMapCompletable { user ->
                playerApi.postUserRequestPlay(ApiUserRequestPlayV1(device_id = DeviceUtil.getDeviceId(context), user_id = user.id))
            }
}
