/*
 * Sends record_history_list routes that carry need_redirect=true to the home route, adding a
 * landing tab and a "history" second tab. Every other url is left as it is. intercept then returns
 * false, and handle always returns false.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Context
import android.net.Uri
import com.fenleza.fly.roma.MainTabItem
import com.bytedance.router.CommandHandler
import com.bytedance.router.interceptor.RouterInterceptor

/**
 *@Description 记录历史页定向个人中心Tab
 */
class RecordHistoryInterceptor : RouterInterceptor {

    private val recordHistoryListAuthority: String? by lazy {
        Uri.parse("//record_history_list").authority
    }

    private val homeAuthority: String? by lazy {
        Uri.parse("//home").authority
    }

    override fun handle(context: Context?, command: CommandHandler?): Boolean {
        return false
    }

    override fun intercept(command: CommandHandler?): Boolean {
        val uri = Uri.parse(command?.url ?: "")
        if ((Uri.parse(command?.url ?: "").authority ?: "") == recordHistoryListAuthority
            && uri.getQueryParameter("need_redirect") == "true") {
            //跳转到个人中心tab的历史录像Views
            var newUri = Uri.parse(command?.url ?: "")
                ?.buildUpon()
                ?.authority(homeAuthority)
                ?.appendQueryParameter("landing_tab", MainTabItem.TAB_MY.tabId)
                ?.appendQueryParameter("second_tab", "history")
                ?.build()
            command?.url = newUri.toString()
            return true
        }
        return false
    }
}
