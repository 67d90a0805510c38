/*
 * Receives Firebase Cloud Messaging messages and forwards only those carrying a notification block
 * to the shared push callback, tagged with channel 103. Token refreshes are just logged.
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
        val notification = remoteMessage.getNotification()
        // Data-only messages have no notification, so they are logged above but never reach the
        // callback.
        if (notification != null) {
            val title = notification.title
            val text = notification.body
            // Null when the data map has no "clickAction" entry; it is passed on unchanged.
            val url = remoteMessage.getData().get("clickAction")
            // 103 identifies the Google push channel
            PushRequest.pushCallBack?.receiver(this, 103, title, text, url)
        }
    }

    /**
     * Only logs the token; the token cached in GooglePush is not refreshed here.
     */
    override fun onNewToken(token: String) {
        PushLog.showLog("Push Google newToken -> $token")
    }
}
