/*
 * Receives Firebase Cloud Messaging pushes and hands each message to exactly one handler, chosen
 * by inspecting it: the Intercom client, the Braze helper, or the base Firebase service.
 */
package com.fenrenex.app.core.pushes

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

class MessagingHandlerService : FirebaseMessagingService() {

    private val intercomPushClient = IntercomPushClient()

    // Intercom pushes go first, then Braze; anything else is left to Firebase.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        when {
            intercomPushClient.isIntercomPush(remoteMessage.data) -> {
                // Intercom receives the application context, while Braze below is given the
                // service itself.
                intercomPushClient.handlePush(application, remoteMessage.data)
            }
            BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage) -> {
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
            }
            else -> super.onMessageReceived(remoteMessage)
        }
    }
}
