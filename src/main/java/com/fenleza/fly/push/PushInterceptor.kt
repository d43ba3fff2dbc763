/*
 * Push SDK handler that reports each incoming non-null body through PushHelper.exposeNow and shows
 * its notification only while the app is in the background; clicks are never intercepted.
 */
package com.fenleza.fly.push

import android.content.Context
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.PushHandler

class PushInterceptor : PushHandler {
    override fun shouldShowNotification(context: Context?, type: Int, body: PushBody?): Boolean {
        if (body != null) {
            PushHelper.exposeNow(body.c)
        }
        return ActivityStack.isAppForeground().not()
    }

    override fun shouldInterceptClick(context: Context?, type: Int, body: PushBody?): Boolean {
        return false
    }
}
