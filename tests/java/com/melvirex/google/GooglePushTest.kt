/*
 * Checks how GooglePush.init gets the Firebase token and reports it through the global callback as
 * platform 103. The stub Task posts its listener to the main looper, so nothing is stored or
 * reported until a test calls answer() to idle that looper. Both success and failure are covered,
 * including the case where no callback is set.
 */
package com.melvirex.google

import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.melvirex.core.push.PushRequest
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GooglePushTest {
    private val callBack = RecordingCallBack()
    private val push = GooglePush()

    @Before
    fun setUp() {
        PushRequest.pushCallBack = callBack
    }

    /**
     * Uses the Robolectric application as the context and passes no keys.
     */
    private fun init() = push.init(RuntimeEnvironment.getApplication())

    /**
     * Runs the listeners the stub Task posted, as if the token request had just answered.
     */
    private fun answer() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun initReportsTokenWhenItArrives() {
        init()
        // Before the looper runs, no token is stored yet, and the two parts give different empty
        // values.
        assertEquals(if (is001) "null" else "", push.getToken())
        assertEquals(listOf<Any>(), callBack.calls)
        answer()
        // The reported token must equal the stored one, so init both stores it and passes it on.
        assertEquals(listOf(listOf("success", 103, push.getToken())), callBack.calls)
    }

    @Test
    fun initWithoutCallbackStoresAndLogsToken() {
        PushRequest.pushCallBack = null
        init()
        answer()
        assertEquals(listOf("Push Google token-> ${push.getToken()}", "Push callback -> null"), logged())
    }

    @Test
    fun failedRequestAndExceptionReportFail() {
        val code = if (is001) -100001 else -1
        val missing = IllegalStateException("Default FirebaseApp is not initialized")
        // Inside this block the first getInstance call returns a mock whose token task fails, and
        // the second call throws. Outside the block the stub's own instance is used again.
        mockStatic(FirebaseMessaging::class.java).use { firebase ->
            val messaging = mock(FirebaseMessaging::class.java)
            `when`(messaging.token).thenReturn(Task(null, IOException("SERVICE_NOT_AVAILABLE")))
            firebase.`when`<FirebaseMessaging>(FirebaseMessaging::getInstance).thenReturn(messaging).thenThrow(missing)
            init()
            init()
            answer()
        }
        // The thrown exception is reported at once, the failed request once it answers.
        assertEquals(listOf(listOf("fail", 103, code, missing.message, missing), listOf("fail", 103, code, "", null)),
            callBack.calls)
    }
}
