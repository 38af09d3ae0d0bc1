/*
 * Tells the backend that playback has started by posting a UserRequestPlayV1 message with this
 * device's id and the current user's id. Nothing is sent until the returned Completable is
 * subscribed.
 */
package com.fenrenex.app.core.player

import android.content.Context
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.iep.messages.UserRequestPlayV1
import com.fenrenex.core.util.DeviceUtil
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotifyBackendPlaybackStarted @Inject constructor(
    @AppContext private val context: Context,
    private val userRepository: UserRepository,
    private val fenrenexAPIService: FenrenexAPIService
) {

    operator fun invoke(): Completable {
        return userRepository.getUser()
            .take(1)
            .flatMapCompletable { user ->
                fenrenexAPIService.postIEPMessage(
                    UserRequestPlayV1(
                        device_id = DeviceUtil.getDeviceId(context),
                        user_id = user.id
                    )
                ).ignoreElements()
            }
    }

}
