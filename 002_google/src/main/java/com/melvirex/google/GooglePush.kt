/*
 * Registers with Firebase Messaging and reports the token through PushRequest.pushCallBack with
 * channel code 103 and error code -1. init starts an asynchronous token request, and its
 * completion listener caches the token and calls success or fail. getToken reads that cache, so it
 * returns an empty string until the task succeeds. preInit and unInit do nothing.
 */
package com.melvirex.google

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.melvirex.core.push.Push
import com.melvirex.core.push.PushRequest
import com.melvirex.core.util.PushLog

class GooglePush : Push {
    /**
     * Written only by the completion listener in init.
     */
    private var token: String? = null

    override fun preInit(context: Context, vararg keys: String) {
    }

    override fun init(context: Context, vararg keys: String) {
        try {
            // The listener runs later, so init returns before any success or fail call.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    if (task.isSuccessful()) {
                        token = task.getResult()
                        // The token is cached before this check, so getToken still works when no
                        // callback is registered.
                        if (PushRequest.pushCallBack == null) {
                            PushLog.showLog("Push Google token-> $token")
                            PushLog.showLog("Push callback -> null")
                            return
                        }
                        // 103 identifies the Google push channel
                        if (!TextUtils.isEmpty(token)) {
                            // Only a non-empty token counts as success; a null or empty result
                            // goes to fail.
                            PushRequest.pushCallBack?.success(103, token)
                        } else {
                            if (task.exception == null) {
                                PushRequest.pushCallBack?.fail(103, -1, task.exception?.message, task.exception)
                            } else {
                                PushRequest.pushCallBack?.fail(103, -1, task.exception?.message, task.exception)
                            }
                        }
                    } else {
                        // A failed task reports an empty message and no exception.
                        PushRequest.pushCallBack?.fail(103, -1, "", null)
                    }
                }
            })
        } catch (e: Exception) {
            // Catches synchronous errors, such as FirebaseApp not being initialised.
            PushRequest.pushCallBack?.fail(103, -1, e.message, e)
        }
    }

    override fun getToken(): String {
        // A null token yields "", so callers never get null.
        return if (token == null) "" else token!!
    }

    override fun unInit(context: Context) {
    }
}
