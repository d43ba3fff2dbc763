/*
 * Rewrites profile routes, and notice_center routes, into home routes whose "landing_tab" query
 * parameter names the tab to show. The authorities are parsed lazily, once per instance, from
 * "//profile", "//home" and "//notice_center". intercept changes command.url in place and returns
 * true after a rewrite. handle always returns false.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Context
import android.net.Uri
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.flow.butterfly.experiment.MainTabExp
import com.bytedance.router.CommandHandler
import com.bytedance.router.interceptor.RouterInterceptor

class MainTabInterceptor : RouterInterceptor {

    private val profileAuthority: String? by lazy {
        Uri.parse("//profile").authority
    }
    private val homeAuthority: String? by lazy {
        Uri.parse("//home").authority
    }

    private val noticeAuthority: String? by lazy {
        Uri.parse("//notice_center").authority
    }

    override fun handle(context: Context?, command: CommandHandler?): Boolean {
        return false
    }

    override fun intercept(command: CommandHandler?): Boolean {
        val uri = Uri.parse(command?.url ?: "")
        if (uri.authority == profileAuthority) {
            var newUri = Uri.parse(command?.url ?: "")
                ?.buildUpon()
                ?.authority(homeAuthority)
                ?.appendQueryParameter("landing_tab", MainTabItem.TAB_MY.tabId)
                ?.build()
            command?.url = newUri.toString()
            return true
        }
        // Notice routes are redirected only while the MainTabExp experiment is enabled. Otherwise
        // they fall through and return false unchanged.
        if (uri.authority == noticeAuthority && MainTabExp.get().enable) {
            var newUri = Uri.parse(command?.url ?: "")
                ?.buildUpon()
                ?.authority(homeAuthority)
                ?.appendQueryParameter("landing_tab", MainTabItem.TAB_NOTICE.tabId)
                ?.build()
            command?.url = newUri.toString()
            return true
        }
        return false
    }
}
