/*
 * Global holder for the app's push callback; it is null until set.
 */
package com.melvirex.core.push

object PushRequest {
    var pushCallBack: PushCallBack? = null
}
