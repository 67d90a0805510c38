/*
 * Writes push messages to Logcat at debug level under one shared tag.
 */
package com.melvirex.core.util

import android.util.Log

object PushLog {
    fun showLog(message: String) {
        Log.d("PushLog", message)
    }
}
