/*
 * Routes c_2 log calls to ALog and prefixes each tag with TAG. The two-argument a logs a warning,
 * the throwable and vararg forms of a log at info, and b logs an error. A null tag or message
 * prints as "null".
 */
package com.valrorel.butterfly.middleware.hybrid

import com.bytedance.geckox.g.c_2
import com.ss.android.agilelogger.ALog

object BulletLogger : c_2 {

    private val TAG = "BulletLoger"

    override fun a(tag: String?, msg: String?) {
        ALog.w("$TAG$tag", msg.toString())
    }

    override fun a(tag: String?, msg: String?, thr: Throwable?) {
        ALog.i("$TAG$tag", "$msg/$thr")
    }

    override fun a(tag: String?, vararg msg: Any?) {
        ALog.i("$TAG$tag", msg.contentToString())
    }

    override fun b(tag: String?, msg: String?, thr: Throwable?) {
        ALog.e("$TAG$tag", "$msg/$thr")
    }

}
