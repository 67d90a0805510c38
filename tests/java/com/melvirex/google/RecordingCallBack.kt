/*
 * Records each PushCallBack call as a list of its name and arguments, in call order. This lets a
 * test check the whole sequence with one assertEquals. The top-level helpers tell which part is
 * running and collect the log messages.
 */
package com.melvirex.google

import android.content.Context
import com.melvirex.core.push.PushCallBack
import org.robolectric.shadows.ShadowLog

class RecordingCallBack : PushCallBack {
    val calls = mutableListOf<List<Any?>>()

    override fun success(platform: Int, token: String?) {
        calls += listOf("success", platform, token)
    }

    override fun fail(platform: Int, code: Int, message: String?, exception: Exception?) {
        calls += listOf("fail", platform, code, message, exception)
    }

    override fun receiver(context: Context, platform: Int, title: String?, message: String?, customUrl: String?) {
        calls += listOf("receiver", context, platform, title, message, customUrl)
    }
}

// Both parts run these tests; 001 is told by its folder.
val is001 = System.getProperty("user.dir").endsWith("001_google")

/**
 * Messages that Robolectric captured under the PushLog tag, in the order they were written.
 */
fun logged() = ShadowLog.getLogsForTag("PushLog").map { it.msg }
