/*
 * Requests settings for a URL and reports back through a callback, once attached to a Context.
 */
package com.bytedance.lynx.hybrid.settings

import android.content.Context

interface SettingsFetcher {

    fun fetchSettings(requestURL: String, callback: SettingsFetchCallback)

    fun attach(context: Context)
}
