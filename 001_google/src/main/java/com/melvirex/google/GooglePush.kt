/*
 * Fetches the Firebase registration token asynchronously in init and caches it in the token field.
 * The result goes to PushRequest.pushCallBack under platform code 103, and every failure path
 * reports error code -100001. preInit and unInit do nothing.
 */
package com.melvirex.google

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.melvirex.core.push.Push
import com.melvirex.core.push.PushRequest
import com.melvirex.core.util.PushLog

class GooglePush : Push {

    /**
     * This stays null until the token task completes successfully.
     */
    private var token: String? = null

    override fun preInit(context: Context, vararg keys: String) {

    }

    override fun init(context: Context, vararg keys: String) {
        try {
            // The listener runs after init returns. The catch below only covers exceptions thrown
            // while starting the request.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    PushRequest.pushCallBack?.fail(103,
                            -100001, "", null)
                } else {
                    // Get new FCM registration token
                    token = task.result
                    // The token is cached even when no callback is registered, so getToken can
                    // still return it later.
                    if (null == PushRequest.pushCallBack) {
                        PushLog.showLog("Push Google token-> $token")
                        PushLog.showLog("Push callback -> null")
                    } else {
                        // A null or empty result counts as a failure.
                        if (!TextUtils.isEmpty(token)) {
                            PushRequest.pushCallBack?.success(103, token.toString())
                        } else {
                            if (null == task.exception) {
                                PushRequest.pushCallBack?.fail(
                                        103,
                                        -100001,
                                        task.exception?.message.toString(),
                                        task.exception
                                )
                            } else {
                                PushRequest.pushCallBack?.fail(
                                        103,
                                        -100001,
                                        task.exception?.message.toString(),
                                        task.exception
                                )
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            PushRequest.pushCallBack?.fail(103, -100001,
                    e.message.toString(), e)
        }
    }

    override fun unInit(context: Context) {

    }

    /**
     * Before a token arrives this returns the text "null".
     */
    override fun getToken(): String {
        return token.toString()
    }

}
