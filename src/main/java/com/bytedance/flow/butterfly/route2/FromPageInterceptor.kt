/*
 * Router interceptor that writes the current activity's page name into the route's intent as the
 * from_page extra.
 */
package com.bytedance.flow.butterfly.route2

import android.content.Context
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.utils.getPageName
import com.bytedance.router.a.a_2
import com.bytedance.router.c_2

class FromPageInterceptor : a_2 {

    override fun a(routeIntent: c_2) = true


    override fun a(context: Context, routeIntent: c_2): Boolean {

        val activity = context.findActivity() ?: return false

        val intent = routeIntent.k()
        // An existing from_page is kept, and an empty page name adds nothing. The result is false
        // whether or not the extra was added.
        if (!intent.hasExtra("from_page") && (!getPageName(activity).isNullOrEmpty())) {
            intent
                .putExtra("from_page", getPageName(activity))
        }
        return false
    }
}
