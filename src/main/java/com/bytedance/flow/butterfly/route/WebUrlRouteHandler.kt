/*
 * Sends any command whose scheme starts with "http" to the in-app sslocal webview route, carrying
 * the original URL as its url parameter.
 */
package com.bytedance.flow.butterfly.route

import android.content.Context
import android.net.Uri
import com.bytedance.router.CommandHandler
import com.bytedance.router.RouterUtils
import com.bytedance.router.handler.RouteHandler

class WebUrlRouteHandler: RouteHandler {
    override fun handle(context: Context?, commandHandler: CommandHandler?): Boolean {
        // Encoding keeps the original URL's own query and fragment inside the single url
        // parameter.
        RouterUtils.buildRoute(context, "sslocal://webview?url=${Uri.encode(commandHandler?.url)}").open()
        return true
    }

    override fun canHandle(commandHandler: CommandHandler?): Boolean {
        return commandHandler?.scheme?.run {
            // The comparison ignores case, so "HTTP" and "Https" schemes also match.
            this.startsWith("http", true) || this.startsWith("https", true)
        }?: false
    }
}
