package com.fenrenex.app.core.player.iep

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.fenrenex.app.R
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.iep.messages.StopPlaybackV1
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import kotlin.text.Regex

@Singleton
class FenrenexMessageHandler @Inject constructor(private val userRepository: UserRepository,
											   @AppContext val appContext: Context,
											   private val schedulerProvider: BaseSchedulerProvider) {
	private val options = PusherOptions().setCluster("eu")
	private val pusher = Pusher(appContext.getString(R.string.pusher_api_key), options)
	private val subscriptions = CompositeDisposable()

	private lateinit var onStopPlaybackEventReceivedListener: OnStopPlaybackEventReceivedListener

	fun connectPusher(onStopPlaybackEventReceivedListener: OnStopPlaybackEventReceivedListener) {
		this.onStopPlaybackEventReceivedListener = onStopPlaybackEventReceivedListener
		pusher.connect(object: ConnectionEventListener {
			override fun onConnectionStateChange(change: ConnectionStateChange?) {
				Timber.d("State changed to ${change?.currentState} from ${change?.previousState}")
			}

			override fun onError(message: String?, code: String?, e: Exception?) {
				Timber.e("There was a problem connecting to pusher. Exception message was ${e?.message}")
			}
		}, ConnectionState.ALL)
		subscribe(pusher, "IEP-1", createChannelEventListener())
	}

	fun disconnectPusher() {
		pusher.disconnect()
		subscriptions.clear()
	}

	private fun createChannelEventListener(): ChannelEventListener {
		return object : ChannelEventListener {
			override fun onEvent(channelName: String, eventName: String, data: String) {
				val eventObject: StopPlaybackV1 = Gson().fromJson(data, StopPlaybackV1::class.java)
				val globalId = DeviceUtil.getDeviceId(appContext)

				val regex = Regex(eventObject.targetDeviceIdRegex)

				// Only stop playback when this device is targeted by the event
				if (regex.containsMatchIn(globalId)) {
					Handler(Looper.getMainLooper()).post(Runnable {
						onStopPlaybackEventReceivedListener.onStopPushReceived()
					})
				}
			}
			override fun onSubscriptionSucceeded(channelName: String) {
				Timber.d("Subscription to $channelName succeeded.")
			}
		}
	}

	fun subscribe(pusher: Pusher, eventName: String, channelEventListener: ChannelEventListener) {
		subscriptions.add(userRepository.getUser()
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.io())
				.subscribe({ user -> pusher.subscribe("u-${user.id}", channelEventListener, eventName)

					pusher.subscribe("d-${DeviceUtil.getDeviceId(appContext)}", channelEventListener, eventName)

					pusher.subscribe("public", channelEventListener, eventName)
				}, { throwable -> Timber.e("Error while subscribing to Pusher channels. Was ${throwable.message}")}))
	}
}
