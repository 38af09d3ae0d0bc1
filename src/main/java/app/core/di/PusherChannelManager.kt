/*
 * Connects a Pusher client and listens for one event on three channels: one per user, one per
 * device and a shared public one. start stores the playback sink and connects with a logging
 * ConnectionStateListener. It then subscribes to the channels each time the user repository emits
 * a user. Each incoming event is parsed as a stop-playback payload, and when the payload's
 * device-id pattern matches this device, the sink is called on the main thread. stop disconnects
 * and disposes the user subscription.
 */
package app.core.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.user.UserRepository
import com.google.gson.Gson
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.player.data.model.ApiStopPlaybackV1
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import credentials.EnvironmentSettings
import io.reactivex.disposables.CompositeDisposable
import java.net.URI
import timber.log.Timber

class PusherChannelManager(
        private val userRepository: UserRepository,
        private val appContext: Context,
        private val schedulerProvider: BaseSchedulerProvider,
        apiKeysProvider: EnvironmentSettings
) {
    /**
     * Set only by start, and reading it earlier throws UninitializedPropertyAccessException.
     * Events cannot reach it first, because the channels are subscribed only after it is assigned.
     */
    private lateinit var onStopPlaybackEventReceivedListener: PlayerEventSink

    /** The system property fenrenex.pusher.url (ws://host:port, the stand-in stubs/pusher), when set, takes the place of the cluster, without TLS. */
    private val pusherConfig = PusherOptions().setCluster("eu").apply {
        // A URI without an explicit port gives -1 from getPort, and that value is passed on
        // unchanged as the WebSocket port.
        System.getProperty("fenrenex.pusher.url")?.let { URI(it) }?.let { setHost(it.host).setWsPort(it.port).setEncrypted(false) }
    }
    private val pusher = Pusher(apiKeysProvider.apiUrl, pusherConfig)

    /**
     * clear disposes the user subscription but keeps the container usable, so start can be called
     * again after stop.
     */
    private val subscriptions = CompositeDisposable()


    fun start(onStopPlaybackEventReceivedListener: PlayerEventSink) {
        this.onStopPlaybackEventReceivedListener = onStopPlaybackEventReceivedListener
        pusher.connect(ConnectionStateListener(), ConnectionState.ALL)

        // The same event name is bound on all three channels, so one listener handles every
        // channel.
        val eventName = "IEP-1"
        subscribeChannel(pusher, eventName, createChannelListener())
    }

    fun stop() {
        pusher.disconnect()
        subscriptions.clear()
    }

    internal fun subscribeChannel(pusher: Pusher, eventName: String, channelEventListener: ChannelEventListener) {
        // Every user emission subscribes again. For user id 42 the channels are u-42, d- followed
        // by the device id, and public. An error ends the observation after logging, with no
        // retry.
        subscriptions.add(userRepository.observeUser()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                {
                    pusher.subscribe("u-${it.id}", channelEventListener, eventName)
                    pusher.subscribe("d-${DeviceUtil.getDeviceId(appContext)}", channelEventListener, eventName)
                    pusher.subscribe("public", channelEventListener, eventName)
                },
                {
                    Timber.e("Error while subscribing to Pusher channels. Was ${it.message}")
                })
        )
    }

    class ConnectionStateListener : ConnectionEventListener {
        override fun onConnectionStateChange(stateChange: ConnectionStateChange?) {
            val currentState = stateChange?.currentState
            val previousState = stateChange?.previousState
            Timber.d("State changed to $currentState from $previousState")
        }

        override fun onError(message: String?, code: String?, e: Exception?) {
            Timber.e("There was a problem connecting to pusher. Exception message was ${e?.message}")
        }
    }

    private fun createChannelListener(): ChannelEventListener {
        return object : ChannelEventListener {
            override fun onEvent(channelName: String, eventName: String, data: String) {
                // Each event gets a new Gson parse. Regex.matches needs the whole device id to
                // match, so the pattern abc matches only the id abc, while .* matches every
                // device.
                val event = Gson().fromJson(data, ApiStopPlaybackV1::class.java)
                // Only the devices whose id matches the event's pattern stop playback.
                if (Regex(event.targetDeviceIdRegex).matches(DeviceUtil.getDeviceId(appContext))) {
                    // Posting to the main looper makes the sink run on the Android main thread,
                    // whatever thread delivered the event.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        onStopPlaybackEventReceivedListener.onStopPlaybackEventReceived()
                    }
                }
            }

            override fun onSubscriptionSucceeded(channelName: String) {
                Timber.d("Subscription to $channelName succeeded.")
            }
        }

    }
}
