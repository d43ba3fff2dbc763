package com.bytedance.flow.butterfly.framework.base.route.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.router.i
import com.ss.android.agilelogger.ALog

/**
 * The page navigations that the route extensions make.
 */
object ActivityNavigator {

    /** Notes a route about to open its page at [path]; the caller starts the route. */
    fun navigate(route: i, path: String) {
        ALog.i("ActivityNavigator", "navigate to $path")
    }

    /** Starts the page that [intent] names, with the activity options bundle. */
    fun navigate(context: Context, intent: Intent, options: Bundle?) {
        context.startActivity(intent, options)
    }
}
