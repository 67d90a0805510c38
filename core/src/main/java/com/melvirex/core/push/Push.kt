package com.melvirex.core.push

import android.content.Context

/** A push channel: registers the device for push and gives its token. */
interface Push {
    fun preInit(context: Context, vararg keys: String)

    fun init(context: Context, vararg keys: String)

    fun unInit(context: Context)

    fun getToken(): String
}
