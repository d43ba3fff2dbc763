/*
 * Routes popup and webview hosts to HybridOpener. The handler passes the command's URL and intent
 * extras, then tracks an "expose_h5" event. canHandle selects commands by host, and handle always
 * reports the route as handled.
 */
package com.bytedance.flow.butterfly.route

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.router.CommandHandler
import com.bytedance.router.handler.RouteHandler
import com.valrorel.butterfly.middleware.hybrid.HybridOpener
import org.json.JSONObject

class PopupRouteHandler: RouteHandler {

    private fun reportExpose(uri: Uri?) {
        // runCatching keeps a tracking failure from disturbing a route that has already opened.
        runCatching {
            // A missing from_method parameter or a null uri is tracked as an empty string.
            val fromMethod = uri?.getQueryParameter("from_method") ?: ""
            val params = JSONObject().apply {
                put("from_method", fromMethod)
            }
            CommonEventTracker.track("expose_h5", params)
        }
    }

    override fun handle(context: Context?, commandHandler: CommandHandler?): Boolean {
        // Returns true even when nothing is opened, so the route still counts as handled.
        if (context == null || commandHandler == null) {
            return true
        }
        // Missing extras become an empty Bundle, so HybridOpener always gets params.
        val params = commandHandler.intent.extras ?: Bundle()
        HybridOpener.open(
            context,
            commandHandler.url,
            params
        )
        reportExpose(commandHandler.uri)
        return true
    }

    override fun canHandle(cmd: CommandHandler?): Boolean {
        // Tests whether the host is a case-insensitive substring of one of the four literals, not
        // the reverse. For example, host "lynxview" matches, and a null command or host gives
        // false.
        return cmd?.host?.run {
            "//webview_popup".contains(this, true) ||
            "//lynxview_popup".contains(this, true) ||
            "//webview".contains(this, true) ||
            "//lynxview".contains(this, true)
        } ?: false
    }
}
