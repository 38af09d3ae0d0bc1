/*
 * Listens for stop-playback instructions pushed over Pusher and forwards those aimed at this
 * device to a listener on the main thread. connectPusher stores the listener, opens the connection
 * and then subscribes asynchronously. It fetches the current user on the io scheduler and joins
 * the user's channel, the device's channel and a shared public channel, all for the same event
 * name. Each event is parsed as StopPlaybackV1 and its device-id regex is tested against this
 * device. disconnectPusher closes the connection and cancels any user lookup still pending.
 */
package com.fenrenex.app.iep

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.iep.messages.StopPlaybackV1
import com.fenrenex.app.model.UserRepository
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import io.reactivex.disposables.CompositeDisposable
import java.util.regex.PatternSyntaxException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means one Pusher client and one subscription set are shared across every
 * connect/disconnect cycle.
 */
@Singleton
class FenrenexMessageHandler @Inject constructor(
        private val userRepository: UserRepository,
        @AppContext
        private val appContext: Context,
        private val schedulerProvider: BaseSchedulerProvider
) {

    private val options = PusherOptions().apply { setCluster("eu") }
    private val pusher = Pusher(appContext.getString(R.string.pusher_api_key), options)
    private val subscriptions = CompositeDisposable()
    /**
     * Each connectPusher call replaces this, so only the most recent listener is notified.
     */
    private lateinit var onStopPlaybackEventReceivedListener: OnStopPlaybackEventReceivedListener

    fun connectPusher(onStopPlaybackEventReceivedListener: OnStopPlaybackEventReceivedListener) {
        // This is set before connecting and subscribing, so events delivered right after
        // subscription always find a listener.
        this.onStopPlaybackEventReceivedListener = onStopPlaybackEventReceivedListener
        pusher.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                Timber.d("State changed to ${change?.currentState} from ${change?.previousState}")
            }

            override fun onError(message: String?, code: String?, exception: Exception?) {
                Timber.e("There was a problem connecting to pusher. Exception message was ${exception?.message}")
            }
        }, ConnectionState.ALL)
        // This returns immediately. The channels are joined later, once the user lookup emits.
        subscribe(pusher, "IEP-1", createChannelEventListener())
    }

    fun disconnectPusher() {
        pusher.disconnect()
        // clear disposes a lookup still in flight, so no channels get subscribed after
        // disconnecting. The composite stays usable for the next connectPusher.
        subscriptions.clear()
    }

    // Stops playback on the main thread when the event targets this device
    private fun createChannelEventListener(): ChannelEventListener {
        return object : ChannelEventListener {
            override fun onEvent(channelName: String, eventName: String, data: String) {
                // A malformed payload becomes null and is then dropped by the pattern check below.
                val v: StopPlaybackV1? = try {
                    Gson().fromJson(data, StopPlaybackV1::class.java)
                } catch (e: JsonParseException) {
                    Timber.e("Could not parse $eventName event on $channelName. Was ${e.message}")
                    null
                }
                val pattern: String? = v?.targetDeviceIdRegex
                if (pattern == null) {
                    Timber.e("Received $eventName event on $channelName without a target device pattern.")
                    return
                }
                // A pattern that fails to compile is logged and the event is ignored instead of
                // throwing out of the callback.
                val targetDeviceRegex = try {
                    Regex(pattern)
                } catch (e: PatternSyntaxException) {
                    Timber.e("Received $eventName event on $channelName with an invalid target device pattern. Was ${e.message}")
                    return
                }
                // containsMatchIn matches anywhere in the id. For example, pattern "abc" matches
                // device id "xabcx" unless it is anchored with ^ and $, and ".*" targets every
                // device.
                if (targetDeviceRegex.containsMatchIn(DeviceUtil.getDeviceId(appContext))) {
                    // Posting to the main looper runs the listener on the UI thread, whichever
                    // thread delivered the event.
                    Handler(Looper.getMainLooper()).post { onStopPlaybackEventReceivedListener.onStopPushReceived() }
                }
            }

            override fun onSubscriptionSucceeded(channelName: String) {
                Timber.d("Subscription to $channelName succeeded.")
            }

        }
    }

    /**
     * The user lookup is added to subscriptions so that disconnectPusher can cancel it before the
     * channels are joined.
     */
    fun subscribe(pusher: Pusher, eventName: String, channelEventListener: ChannelEventListener) {
        // With both subscribeOn and observeOn on io, the channel subscriptions run on an io
        // thread, never on the caller's thread.
        subscriptions.add(userRepository.getUser()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe({
                    // Channel names are prefixed by kind. For example, user id 42 gives "u-42",
                    // and the device id gets a "d-" prefix.
                    pusher.subscribe("u-${it.id}", channelEventListener, eventName)
                    pusher.subscribe("d-${DeviceUtil.getDeviceId(appContext)}", channelEventListener, eventName)
                    pusher.subscribe("public", channelEventListener, eventName)
                }, { Timber.e("Error while subscribing to Pusher channels. Was ${it.message}")}))

    }
}
