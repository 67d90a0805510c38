/*
 * Handles Firebase Cloud Messaging callbacks. Messages with a notification payload have their
 * title, body and "clickAction" data entry passed to the shared PushRequest callback. A refreshed
 * token is only logged.
 */
package com.melvirex.google

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvirex.core.push.PushRequest
import com.melvirex.core.util.PushLog

class GoogleMessageReceive : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        PushLog.showLog("ThirdPush Google msg -> $remoteMessage")
        val remoteNotification = remoteMessage.notification
        // Data-only messages have no notification, so they are logged but not forwarded.
        if (remoteNotification != null) {
            // Calling toString on a null title or body gives the text "null", not an empty string.
            val title = remoteNotification.title.toString()
            val message = remoteNotification.body.toString()
            // This is null when the data map has no "clickAction" key.
            val customUrl = remoteMessage.data["clickAction"]
            // 103 identifies the Google push platform
            PushRequest.pushCallBack?.receiver(this, 103, title, message, customUrl)
        }
    }

    override fun onNewToken(token: String) {
        PushLog.showLog("Push Google newToken -> $token")
    }
}
