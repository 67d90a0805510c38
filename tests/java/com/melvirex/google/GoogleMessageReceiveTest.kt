/*
 * Checks how the Firebase messaging service passes incoming messages on. A message with a
 * notification goes to the shared callback with platform 103 and the clickAction data value as its
 * URL. Data-only messages and new tokens reach only the log.
 */
package com.melvirex.google

import com.google.firebase.messaging.RemoteMessage
import com.melvirex.core.push.PushRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleMessageReceiveTest {
    private val callBack = RecordingCallBack()
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh service; that service is
     * also the context passed to receiver.
     */
    private val service = Robolectric.buildService(GoogleMessageReceive::class.java).create().get()

    @Before
    fun setUp() {
        // The callback is global, so each test installs its own empty recorder first.
        PushRequest.pushCallBack = callBack
    }

    @Test
    fun notificationReachesReceiver() {
        val url = "https://example.com/offer"
        service.onMessageReceived(RemoteMessage(mapOf("clickAction" to url), RemoteMessage.Notification("Sale", "Half price")))
        assertEquals(listOf(listOf("receiver", service, 103, "Sale", "Half price", url)), callBack.calls)
    }

    @Test
    fun dataOnlyMessageIsOnlyLogged() {
        val message = RemoteMessage(mapOf("clickAction" to "https://example.com"), null)
        service.onMessageReceived(message)
        assertEquals(listOf<Any>(), callBack.calls)
        assertEquals(listOf("ThirdPush Google msg -> $message"), logged())
    }

    @Test
    fun newTokenIsLogged() {
        service.onNewToken("token-1")
        assertEquals(listOf("Push Google newToken -> token-1"), logged())
    }
}
