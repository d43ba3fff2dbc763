/*
 * Logging sink; ProxyList passes android.util.Log levels such as Log.INFO.
 */
package com.bytedance.tiktok.proxy

interface ProxyLogger {

    fun log(level: Int, tag: String, message: String)
}
