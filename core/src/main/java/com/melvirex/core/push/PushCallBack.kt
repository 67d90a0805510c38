package com.melvirex.core.push

import android.content.Context

/** Set by the app on [PushRequest]; each channel reports to it with its platform number. */
interface PushCallBack {
    fun success(platform: Int, token: String?)

    fun fail(platform: Int, code: Int, message: String?, exception: Exception?)

    fun receiver(context: Context, platform: Int, title: String?, message: String?, customUrl: String?)
}
