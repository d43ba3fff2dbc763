package com.bytedance.lynx.hybrid.settings

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches a settings url with a plain GET on the caller's thread (SettingsManager posts it to a
 * background one): the body of a 2xx reply is the content, anything else a failure.
 */
object DefaultSettingsFetcher : SettingsFetcher {
    override fun attach(context: Context) {}

    override fun fetchSettings(requestURL: String, callback: SettingsFetchCallback) {
        val content = try {
            val connection = URL(requestURL).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) {
                    callback.onFailure("http ${connection.responseCode}")
                    return
                }
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            callback.onFailure(e.toString())
            return
        }
        callback.onSuccess(content)
    }
}
